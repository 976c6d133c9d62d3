/*
 * Per-frame update for a floating hint: it grows from 0.2 to full scale, rises by distance, sways
 * sideways on a sine, and fades in at the start and out at the end.
 */
package app.game.animation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class WobbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final double phase;
    public final int swing;
    public final FrameLayout wrappedView;
    public final int distance;

    public WobbleUpdateListener(double phase, float rand, float rand1, TapHintManager tapHintManager, FrameLayout frameLayout, int distance, int swing) {
        this.phase = phase;
        this.wrappedView = frameLayout;
        this.distance = distance;
        this.swing = swing;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FrameLayout frameLayout = this.wrappedView;
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        // Scale runs linearly from 0.2 at the start to 1.0 at the end, so fraction 0.5 gives 0.6.
        float animatedFraction = (valueAnimator.getAnimatedFraction() * 0.8f) + 0.2f;
        frameLayout.setScaleX(animatedFraction);
        frameLayout.setScaleY(animatedFraction);
        // A negative translation moves the view up, by the full distance at the end.
        frameLayout.setTranslationY(((float) (-this.distance)) * valueAnimator.getAnimatedFraction());
        // 9.42477796076938 is 3 * PI: one and a half sideways swings over the whole animation
        frameLayout.setTranslationX(((float) Math.sin((((double) valueAnimator.getAnimatedFraction()) * 9.42477796076938d) + this.phase)) * this.swing / 5.0f);
        if (valueAnimator.getAnimatedFraction() <= 0.2f) {
            frameLayout.setAlpha(valueAnimator.getAnimatedFraction() / 0.2f);
        } else if (valueAnimator.getAnimatedFraction() >= 0.9f) {
            // Fades out over the last tenth, so fraction 0.95 gives alpha 0.5; between 0.2 and 0.9
            // alpha keeps its last set value.
            float f = (1 - valueAnimator.getAnimatedFraction()) / (1 - 0.9f);
            frameLayout.setAlpha(f);
        }
    }
}
