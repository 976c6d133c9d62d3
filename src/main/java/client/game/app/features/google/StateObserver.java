/*
 * Adapter that turns a Kotlin Function1 into an androidx Observer. GoogleAutoLoginFragment uses it
 * to route session states to a method.
 */
package client.game.app.features.google;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

// Forwards each observed value to the wrapped function.
public final class StateObserver implements Observer {

    public final Function1 callback;

    public StateObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // The callback's return value is only null-checked and then discarded. A callback that
        // returns null makes this throw NullPointerException.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(value), "invoke(...)");
    }
}
