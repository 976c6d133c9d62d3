/*
 * Per-frame listener that moves an UpdateButton's height linearly from the captured start height
 * toward the target height of the StartAnimationAction that created it. It uses the animator's
 * eased fraction rather than its animated value.
 */
package app.auth.animation;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.coreapp.auth.views.UpdateButton;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Function0 $end;
    public final float $startHeight;
    public final StartAnimationAction this$0;

    public FractionUpdateListener(StartAnimationAction action, float startHeight, Function0 end) {
        this.this$0 = action;
        this.$startHeight = startHeight;
        this.$end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        UpdateButton updateButton = this.this$0.listener.this$0;
        float startHeight = this.$startHeight;
        // Example: start 40, target 100, fraction 0.5 gives 40 + 60 × 0.5 = 70; fraction 0 yields
        // the start height and 1 yields the target.
        float heightDelta = this.this$0.targetHeight - startHeight;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        UpdateButton.setHeight(updateButton, (heightDelta * it.getAnimatedFraction()) + startHeight);
    }
}
