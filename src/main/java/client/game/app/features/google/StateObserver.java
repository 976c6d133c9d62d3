package client.game.app.features.google;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import x.o.r_2;

// Forwards each observed value to the wrapped function.
public final class StateObserver implements r_2 {

    public final Function1 callback;

    public StateObserver(Function1 callback) {
        this.callback = callback;
    }

    /**
     * The callback's return value is not kept; only its effect counts.
     */
    @Override
    public final void a(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(value), "invoke(...)");
    }
}
