/*
 * Holds a ViewPager2 together with the scroll step in progress and its animator; FlingEndListener
 * clears both fields after a run. ScrollState works out a step's pixel distance and duration, and
 * it can chain onto a previous step's target and accumulated distance.
 */
package app.anim;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public final class PageScroller {
	@Nullable public PageScroller.ScrollState state;
	@Nullable
	public ValueAnimator animator;
	public final ViewPager2 viewPager;

	public PageScroller(ViewPager2 viewPager2) {
		super();
		Intrinsics.checkNotNullParameter(viewPager2, "viewPager2");
		this.viewPager = viewPager2;
	}

	public final class ScrollState {
		public final int targetPage;
		public final int startPage;
		public final int size;
		public final float distance;
		public float totalDistance;
		public final long duration;

		public ScrollState(int targetPage, @Nullable PageScroller.ScrollState previous) {
			super();
			this.targetPage = targetPage;
			// Chaining from previous.targetPage lets a new step start where an unfinished step was
			// heading.
			this.startPage = previous != null ? previous.targetPage : PageScroller.this.viewPager.getCurrentItem();
			// Orientation 0 is horizontal in ViewPager2, so the page size is the width; otherwise
			// it is the height.
			this.size = PageScroller.this.viewPager.getOrientation() == 0 ? PageScroller.this.viewPager.getWidth() : PageScroller.this.viewPager.getHeight();
			// Example: start page 2, target 4 and width 1080 give (2 - 4) * 1080 = -2160, so a
			// forward move yields a negative distance.
			this.distance = (float) (this.startPage - this.targetPage) * (float) this.size;
			this.totalDistance = this.distance + (previous != null ? previous.totalDistance : 0.0F);
			// Size 1080 with a total of -2160 gives a ratio of -0.5, so the duration is 300 ms; a
			// positive total under a third of a page, or a total of 0 (ratio +Infinity), gives 500
			// ms.
			this.duration = (float) this.size / this.totalDistance > 3 ? 500L : 300L;
		}
	}
}
