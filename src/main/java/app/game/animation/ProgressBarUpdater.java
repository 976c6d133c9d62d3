/*
 * Drains a progress bar linearly from its start value to zero over the animation's run.
 */
package app.game.animation;

import android.animation.ValueAnimator;

import com.fenbeza.zalnovio.main.game.views.DoneProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DoneProgressBar bar;
    public final float startValue;

    public ProgressBarUpdater(DoneProgressBar bar, long duration, float startValue) {
        this.bar = bar;
        this.startValue = startValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        // The value is start × (1 − fraction): with start 0.8 and fraction 0.25 the bar shows 0.6,
        // and it reaches 0 when the fraction hits 1.
        DoneProgressBar.updateProgress(this.bar, this.startValue - (valueAnimator.getAnimatedFraction() * this.startValue));
    }
}
