/*
 * Runs a no-argument Kotlin function as a Runnable and drops its result; a null result makes the
 * check throw.
 */
package app.auth.register;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {

    public final Function0 action;

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }


    @Override
    public final void run() {
        Object obj = this.action.invoke();
        Intrinsics.checkNotNullExpressionValue(obj, "invoke(...)");
    }

}
