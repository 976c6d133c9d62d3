/*
 * Fades a view in by copying each animation frame's progress into the view's alpha.
 */
package app.game.animation;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public FadeInUpdater(TapHintManager animator, View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        // Uses the fraction, not the animated value, so alpha runs from 0 to 1 whatever range the
        // animator was given; at fraction 0.3, alpha is 0.3.
        this.view.setAlpha(valueAnimator.getAnimatedFraction());
    }
}
