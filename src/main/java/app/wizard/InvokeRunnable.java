/*
 * Adapts a no-argument function to Runnable so the wizard can post it to an Android Handler.
 */
package app.wizard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    @Override
    public final void run() {
        Object result = this.action.invoke();
        // Fails if the function returned null.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }
}
