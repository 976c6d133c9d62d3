package app.flow;

import a0.Pair;
import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import app.notify.EventDispatcher;
import app.screen2.ScreenInfo;

/**
 * Second handler of MainScreen.HandlerSetup: FlowFilter guards FlowHandler, which queues the lobby
 * transition.
 */
public final class WaitingFlowSetup extends Lambda implements Function1<EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
    public final MainScreen.HandlerSetup owner;

    public WaitingFlowSetup(MainScreen.HandlerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> handlerConfig) {
        Intrinsics.e(handlerConfig, "$receiver");
        // Filter and action share this setup to reach MainScreen through owner.owner.screen.
        handlerConfig.setFilter(new FlowFilter(this));
        handlerConfig.setAction(new FlowHandler(this));
        return Unit.INSTANCE;
    }
}
