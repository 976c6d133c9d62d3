/*
 * Runnable wrapper that invokes a Kotlin function and then requires its result to be non-null, so
 * an action returning null makes run throw.
 */
package app.core2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    public final Function0 action;

    public CallbackRunnable(Function0 action) {
        this.action=action;
    }

    @Override
    public final void run() {
        Object result=this.action.invoke();
        Intrinsics.checkNotNullExpressionValue( result, "invoke(...)");
    }
}
