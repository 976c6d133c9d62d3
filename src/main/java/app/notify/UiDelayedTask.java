/*
 * A runnable that wraps a Kotlin action, checking both constructor arguments for null. run invokes
 * the action on whichever thread executes the runnable.
 */
package app.notify;

import app.core2.FrameScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UiDelayedTask implements Runnable {
	public final FrameScheduler uiThread;
	public final Function0<Unit> action;

	public UiDelayedTask(FrameScheduler uiThread, Function0<Unit> function0) {
		Intrinsics.checkNotNullParameter(uiThread, "uiThread");
		Intrinsics.checkNotNullParameter(function0, "action");
		this.uiThread = uiThread;
		this.action = function0;
	}

	@Override
	public void run() {
		action.invoke();
	}
}
