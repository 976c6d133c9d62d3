/*
 * Animator listener that stores the final horizontal scroll position as the strip's scrollTarget
 * when a scroll animation ends. The other callbacks only null-check their argument.
 */
package app.views.tabs;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.coreapp.views.PagerTabStrip;

public final class ScrollEndListener implements Animator.AnimatorListener {
    public final PagerTabStrip this$0;
    public final int $endX;

    public ScrollEndListener(PagerTabStrip strip, int startX, int endX) {
        this.this$0 = strip;
        this.$endX = endX;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Android calls onAnimationEnd after a cancel as well, so scrollTarget becomes endX even
        // when the scroll stopped short of it.
        this.this$0.scrollTarget = this.$endX;
    }
}
