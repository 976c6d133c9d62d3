/*
 * On each animation frame, sets the vertical bias of both layout params to the animated fraction
 * and requests layout on the banner and the banner bottom. The visible flag is taken by the
 * constructor but not stored.
 */
package app.auth.flow;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutFractionListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConstraintLayout.LayoutParams startParams;
    public final ConstraintLayout.LayoutParams endParams;
    public final AuthMainFragment owner;

    public LayoutFractionListener(ConstraintLayout.LayoutParams startParams, ConstraintLayout.LayoutParams endParams, AuthMainFragment owner, boolean visible) {
        this.startParams = startParams;
        this.endParams = endParams;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ConstraintLayout.LayoutParams params = this.startParams;
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        // Bias follows the fraction: 0 places the view at the top of its constraints, 0.5 centres
        // it, 1 places it at the bottom.
        params.verticalBias = valueAnimator.getAnimatedFraction();
        this.endParams.verticalBias = valueAnimator.getAnimatedFraction();
        // The params are changed in place, which does not trigger a layout pass by itself, so one
        // is requested.
        owner.getBanner().requestLayout();
        this.owner.getBannerBottom().requestLayout();
    }
}
