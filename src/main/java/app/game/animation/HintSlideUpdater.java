/*
 * Slides a hint card into place while fading it in. On each frame it reads which side the card's
 * pointer triangle is on and shifts the card along that axis. The shift is the manager's animation
 * shift scaled by the remaining fraction, and alpha is set to the fraction.
 */
package app.game.animation;

import android.animation.ValueAnimator;

import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

import kotlin.jvm.internal.Intrinsics;

public final class HintSlideUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TapHintManager controller;
    public final HintWithTriangleCardView hint;

    public HintSlideUpdater(TapHintManager controller, HintWithTriangleCardView hint) {
        this.controller = controller;
        this.hint = hint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Gravity values: 3 = LEFT, 5 = RIGHT, 48 = TOP, 80 = BOTTOM
        int i = this.hint.getTriangleGravity();
        // The offset is shift × (1 − fraction), so it shrinks to zero at the end; with shift 40
        // and fraction 0.25 the card sits 30 pixels out. LEFT and TOP offset the card in the
        // positive direction, RIGHT and BOTTOM in the negative.
        if (i != 3) {
            if (i != 5) {
                if (i != 48) {
                    if (i == 80) {
                        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                        this.hint.setTranslationY(((float) -1) * this.controller.animationShift * (((float) 1) - valueAnimator.getAnimatedFraction()));
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                    this.hint.setTranslationY(this.controller.animationShift * (((float) 1) - valueAnimator.getAnimatedFraction()));
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                this.hint.setTranslationX(((float) -1) * this.controller.animationShift * (((float) 1) - valueAnimator.getAnimatedFraction()));
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
            this.hint.setTranslationX(this.controller.animationShift * (((float) 1) - valueAnimator.getAnimatedFraction()));
        }
        // Alpha is set for every gravity, so a card whose triangle gravity matches none of the
        // four values still fades in but does not move.
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        this.hint.setAlpha(valueAnimator.getAnimatedFraction());
    }
}
