/*
 * Records the cancellation of an animator in a shared BooleanRef, so that code holding the same
 * ref, such as an end listener, can tell a cancelled run from a normal finish.
 */
package app.anim;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

import androidx.annotation.NonNull;

public final class CancelFlagListener implements Animator.AnimatorListener {

	@NonNull
	public final BooleanRef canceled;

	@Override
	public void onAnimationRepeat(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationEnd(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationStart(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationCancel(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
		// The flag is never reset here, so one ref marks a single run; Animator calls
		// onAnimationCancel before onAnimationEnd, so an end listener sharing the ref sees it
		// already set.
		canceled.element = true;
	}

	public CancelFlagListener(BooleanRef canceled) {
		this.canceled = canceled;
	}

}
