/*
 * Takes the old and new screens of a change as a pair and queues a WaitingScreenTransition for the
 * new one on the screen reached through the owner's owner, so the switch runs as a task on that
 * screen's queue.
 */
package app.flow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import e.b.a.a.a.portal.WaitingScreenTransition;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

/**
 * Runs only for changes ScreenChangeFilter accepted, from the empty screen to a waiting screen: the
 * counterpart of FlowHandler.
 */
public final class ScreenChangeAction extends Lambda<Unit> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Unit> {
    public final ScreenFlowSetup owner;

    public ScreenChangeAction(ScreenFlowSetup owner) {
        // Arity 1 matches Function1's single pair argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // The cast needs the pair's second screen to be a WaitingScreenInfo; any other type throws
        // ClassCastException.
        owner.owner.screen.getTasks().enqueue(new WaitingScreenTransition(owner.owner.screen, (WaitingScreenInfo) pair.getSecond()));
        return Unit.INSTANCE;
    }
}
