/*
 * Counts its own invocations and runs the callback when the count reaches target, so several
 * animations can share one completion action.
 */
package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

public final class CountdownAction implements Function0<Unit> {

	@NonNull
	public final Function0<Unit> callback;
	public final int target;
	public int count;

	@NonNull
	@Override
	public Unit invoke() {
		// Pre-increment means a target of 3 fires on the third call; later calls move past target,
		// so the callback runs at most once.
		if(++count == target) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	public CountdownAction(int target, @NonNull Function0<Unit> callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		this.target = target;
		this.callback = callback;
	}
}
