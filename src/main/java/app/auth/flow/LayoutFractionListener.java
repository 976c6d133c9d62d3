package app.auth.flow;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutFractionListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConstraintLayout.a startParams;
    public final ConstraintLayout.a endParams;
    public final AuthMainFragment owner;

    public LayoutFractionListener(ConstraintLayout.a startParams, ConstraintLayout.a endParams, AuthMainFragment owner, boolean visible) {
        this.startParams = startParams;
        this.endParams = endParams;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ConstraintLayout.a params = this.startParams;
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        // Both layout params get the same animated fraction each frame, so the two views move
        // together.
        params.A = valueAnimator.getAnimatedFraction();
        this.endParams.A = valueAnimator.getAnimatedFraction();
        // Changing layout params does not relayout on its own, so both views must request layout
        // on every frame.
        AuthMainFragment.getBanner2(owner).requestLayout();
        this.owner.bannerBottomId.getValue(this.owner, AuthMainFragment.delegatedProperties[1]).requestLayout();
    }
}
