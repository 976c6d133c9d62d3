/*
 * Finishes a PageScroller's fake drag when its animator ends normally, then clears the scroller's
 * state and animator fields. It shares a BooleanRef with a cancel listener, and a cancelled run
 * leaves the drag and both fields as they are.
 */
package app.anim;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class FlingEndListener implements Animator.AnimatorListener {

	@NonNull
	public final BooleanRef canceled;
	public final PageScroller scroller;

	@Override
	public void onAnimationRepeat(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationEnd(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");

		// The cancel callback sets this ref before the end callback runs, so a cancelled animation
		// skips all of this cleanup.
		if(!canceled.element) {
			// finish the pager's fake drag, then snap to a page if the fling does not move it
			scroller.viewPager.endFakeDrag();

			// With state null, a ScrollState built from it takes its start page from the pager's
			// current item instead of chaining onto this step's target.
			scroller.state = null;
			scroller.animator = null;
		}
	}

	@Override
	public void onAnimationStart(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationCancel(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	public FlingEndListener(BooleanRef canceled, PageScroller scroller, PageScroller.ScrollState state) {
		this.canceled = canceled;
		this.scroller = scroller;
	}
}
