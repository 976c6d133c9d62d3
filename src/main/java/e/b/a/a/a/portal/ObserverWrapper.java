/*
 * Lets a Function1 act as a LiveData Observer by passing each changed value to it. The callback's
 * result must be non-null, as a function returning Unit is; a null result throws.
 */
package e.b.a.a.a.portal;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer {
    public final Function1 callback;

    public ObserverWrapper(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object t) {
        Object invoke = this.callback.invoke(t);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
