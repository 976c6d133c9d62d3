package app.anim;

import a0.r.c.BooleanRef;
import a0.r.c.Intrinsics;

import android.animation.Animator;

import androidx.annotation.NonNull;

/**
 * Marks the shared flag on cancel. An animator also calls onAnimationEnd after a cancel, so end
 * listeners read this flag to tell the two cases apart.
 */
public final class CancelFlagListener implements Animator.AnimatorListener {

	@NonNull
	public final BooleanRef canceled;

	@Override
	public void onAnimationRepeat(@NonNull Animator animator) {
		Intrinsics.f(animator, "animator");
	}

	@Override
	public void onAnimationEnd(@NonNull Animator animator) {
		Intrinsics.f(animator, "animator");
	}

	@Override
	public void onAnimationStart(@NonNull Animator animator) {
		Intrinsics.f(animator, "animator");
	}

	@Override
	public void onAnimationCancel(@NonNull Animator animator) {
		Intrinsics.f(animator, "animator");
		canceled.element = true;
	}

	public CancelFlagListener(BooleanRef canceled) {
		this.canceled = canceled;
	}

}
