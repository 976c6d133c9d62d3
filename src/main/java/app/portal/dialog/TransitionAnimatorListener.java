/*
 * Listens to the dialog close animation. When the animation ends, it removes the given overlay
 * view unless the host was skipped, and in every case finishes the host. The other callbacks only
 * check that their argument is not null.
 */
package app.portal.dialog;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class TransitionAnimatorListener implements Animator.AnimatorListener {
	final DialogCloseTransition host;
	final View view;
	
	public TransitionAnimatorListener(DialogCloseTransition host, View view) {
		this.host = host;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		// Android also calls onAnimationEnd after a cancel, so a cancelled close still finishes
		// the transition.
		Intrinsics.checkNotNullParameter(animator, "animator");
		if (!host.skipped) {
			host.binder.removeOverlay(view);
		}
		host.finish();
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animator");
	}
	
	@Override
	public void onAnimationRepeat(Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animator");
	}
	
	@Override
	public void onAnimationStart(Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animator");
	}
}
