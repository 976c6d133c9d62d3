/*
 * Runs a zero-argument Kotlin function as a Runnable. run() discards the function's result, but
 * fails if that result is null.
 */
package app.auth.register;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable {
    public final Function0 action;

    public DelayedActionRunnable(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
