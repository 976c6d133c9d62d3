package app.flow;

import a0.Pair;
import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import app.notify.EventDispatcher;
import app.screen2.ScreenInfo;

/**
 * Configures one screen change handler for MainScreen.HandlerSetup.
 */
public final class ScreenFlowSetup extends Lambda implements Function1<EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
    public final MainScreen.HandlerSetup owner;

    public ScreenFlowSetup(MainScreen.HandlerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> handlerConfig) {
        Intrinsics.e(handlerConfig, "$receiver");
        // ScreenChangeFilter decides which changes reach ScreenChangeAction; both reach MainScreen
        // through this object.
        handlerConfig.setFilter(new ScreenChangeFilter(this));
        handlerConfig.setAction(new ScreenChangeAction(this));
        return Unit.INSTANCE;
    }
}
