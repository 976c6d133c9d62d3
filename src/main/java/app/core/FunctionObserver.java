/*
 * Adapts a Kotlin function to a LiveData Observer by calling it with each changed value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements androidx.lifecycle.Observer {
	public final Function1 function;

	@Override
	public final void onChanged(Object o) {
		Object invoke = function.invoke(o);
		// Throws if the function returns null, so it must return a value such as Unit.
		Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
	}

	public FunctionObserver(Function1 function) {
		this.function = function;
	}
}
