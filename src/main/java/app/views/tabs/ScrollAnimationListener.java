/*
 * Per-frame listener that scrolls a PagerTabStrip horizontally from startX to endX along the
 * animator's eased fraction, keeping the vertical scroll at 0.
 */
package app.views.tabs;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.coreapp.views.PagerTabStrip;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PagerTabStrip this$0;
    public final int $startX;
    public final int $endX;

    public ScrollAnimationListener(PagerTabStrip strip, int startX, int endX) {
        this.this$0 = strip;
        this.$startX = startX;
        this.$endX = endX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Example: start 100, end 300, fraction 0.25 gives 100 + 200 × 0.25 = 150. The int cast
        // truncates fractional pixels toward zero.
        this.this$0.scrollTo((int) ((((float) (this.$endX - this.$startX)) * it.getAnimatedFraction()) + ((float) this.$startX)), 0);
    }
}
