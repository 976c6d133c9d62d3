/*
 * Configures one change handler for MainScreen: its filter accepts only an EMPTY-to-waiting pair
 * while EMPTY is current, and ScreenChangeAction runs on the pairs the filter accepts.
 */
package app.flow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notify.EventDispatcher;
import app.screen2.ScreenInfo;

public final class ScreenFlowSetup extends Lambda<Unit> implements Function1<EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
    public final MainScreen.HandlerSetup owner;

    public ScreenFlowSetup(MainScreen.HandlerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(EventDispatcher.HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> handlerConfig) {
        Intrinsics.checkNotNullParameter(handlerConfig, "$receiver");
        // Both the filter and the action receive this instance, so they reach the MainScreen
        // through owner.screen.
        handlerConfig.setFilter(new ScreenChangeFilter(this));
        handlerConfig.setAction(new ScreenChangeAction(this));
        return Unit.INSTANCE;
    }
}
