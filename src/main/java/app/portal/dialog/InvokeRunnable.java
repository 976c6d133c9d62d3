/*
 * Adapts a Kotlin Function0 returning Unit into a Runnable so it can be posted on an Android
 * Handler. run invokes the callback and checks that the result is not null.
 */
package app.portal.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {
	private final Function0<Unit> callback;
	
	public InvokeRunnable(Function0<Unit> callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullExpressionValue(callback.invoke(), "invoke(...)");
	}
}
