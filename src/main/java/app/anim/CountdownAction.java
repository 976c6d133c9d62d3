package app.anim;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.c.Intrinsics;

import androidx.annotation.NonNull;

/**
 * Calls the callback on exactly the target-th invocation; later calls never fire it again.
 */
public final class CountdownAction implements Function0<Unit> {

	@NonNull
	public final Function0<Unit> callback;
	public final int target;
	public int count;

	@NonNull
	@Override
	public Unit invoke() {
		// With target 3 the third call fires. A target of 0 or below never fires, since count is
		// at least 1 here.
		if(++count == target) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	public CountdownAction(int target, @NonNull Function0<Unit> callback) {
		Intrinsics.e(callback, "callback");
		this.target = target;
		this.callback = callback;
	}
}
