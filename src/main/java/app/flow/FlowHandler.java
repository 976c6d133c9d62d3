/*
 * Action that WaitingFlowSetup pairs with FlowFilter: once the filter accepts a screen pair, it
 * puts a LobbyScreenTransition for the owning MainScreen on that screen's task queue.
 */
package app.flow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import e.b.a.a.a.portal.LobbyScreenTransition;
import app.screen2.ScreenInfo;

public final class FlowHandler extends Lambda<Unit> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Unit> {
    public final WaitingFlowSetup owner;

    public FlowHandler(WaitingFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pairG) {
        Intrinsics.checkNotNullParameter(pairG, "it");
        // The pair's contents are not read; the transition is queued through getTasks() instead of
        // being carried out inside this callback.
        owner.owner.screen.getTasks().enqueue(new LobbyScreenTransition(owner.owner.screen));
        return Unit.INSTANCE;
    }
}
