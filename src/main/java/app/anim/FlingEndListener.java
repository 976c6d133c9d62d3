package app.anim;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Finishes a programmatic page scroll when its animator ends without being canceled.
 */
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

		// The flag is shared with a cancel listener. A canceled scroll leaves state and animator
		// alone, so whoever canceled it still owns them.
		if(!canceled.element) {
			// finish the pager's fake drag, then snap to a page if the fling does not move it
			x.y.c.d controller = scroller.viewPager.s;
			if(controller.b.m) {
				if(controller.b.f != 1 || controller.b.m) {
					controller.b.m = false;
					controller.b.h();
					if(controller.b.g.c == 0) {
						if(controller.b.g.a != controller.b.h) {
							controller.b.c(controller.b.g.a);
						}

						controller.b.d(0);
						controller.b.f();
					} else {
						controller.b.d(2);
					}
				}

				VelocityTracker velocityTracker = controller.d;
				// 1000 gives the velocity in pixels per second.
				velocityTracker.computeCurrentVelocity(1000, controller.e);
				int velocityX = (int) velocityTracker.getXVelocity();
				int velocityY = (int) velocityTracker.getYVelocity();
				if (!controller.c.H(velocityX, velocityY)) {
					ViewPager2 viewPager2 = controller.a;
					View snapView = viewPager2.p.d(viewPager2.l);
					if (snapView != null) {
						int[] snapDistance = viewPager2.p.b(viewPager2.l, snapView);
						int snapDistanceX = snapDistance[0];
						int snapDistanceY = snapDistance[1];
						if (snapDistanceX != 0 || snapDistanceY != 0) {
							viewPager2.o_2.m0(snapDistanceX, snapDistanceY);
						}
					}
				}
			}

			// Cleared so the next scroll starts from the pager's current item and not from a
			// chained previous target.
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
