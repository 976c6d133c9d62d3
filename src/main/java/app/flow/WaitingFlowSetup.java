/*
 * Configures the second change handler for MainScreen: FlowFilter accepts a waiting-to-EMPTY pair
 * while the waiting screen is current, and FlowHandler then queues the lobby transition.
 */
package app.flow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notify.EventDispatcher;
import app.screen2.ScreenInfo;

public final class WaitingFlowSetup extends Lambda<Unit> implements Function1<EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
    public final MainScreen.HandlerSetup owner;

    public WaitingFlowSetup(MainScreen.HandlerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> handlerConfig) {
        Intrinsics.checkNotNullParameter(handlerConfig, "$receiver");
        // Passing this lets FlowFilter and FlowHandler reach the MainScreen through
        // owner.owner.screen.
        handlerConfig.setFilter(new FlowFilter(this));
        handlerConfig.setAction(new FlowHandler(this));
        return Unit.INSTANCE;
    }
}
