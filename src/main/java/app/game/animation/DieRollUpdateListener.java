/*
 * Drives one die on every frame of a roll. The sprite frame follows the raw fraction, the position
 * follows the shared interpolator, and the scale follows the interpolator's bounce frames.
 */
package app.game.animation;

import android.animation.ValueAnimator;

import com.fenbeza.zalnovio.main.game.views.DiceMoveAnimator;
import com.fenbeza.zalnovio.main.game.views.DieView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DieRollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DieViewState die;
    public final float deltaX;
    public final float deltaY;
    public final List frames;
    public final float startX;
    public final float startY;
    public final DiceMoveAnimator diceAnimator;

    public DieRollUpdateListener(DiceMoveAnimator diceMoveAnimator, DieViewState dieViewState, List list, float startX, float deltaX, float startY, float deltaY) {
        this.diceAnimator = diceMoveAnimator;
        this.die = dieViewState;
        this.frames = list;
        this.startX = startX;
        this.deltaX = deltaX;
        this.startY = startY;
        this.deltaY = deltaY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        float interpolation = this.diceAnimator.interpolator.getInterpolation(valueAnimator.getAnimatedFraction());
        // Picks a sprite frame from raw progress, truncated down: with 10 frames (last index 9),
        // fraction 0.5 gives index 4 and fraction 1.0 gives 9.
        int i = (int) (((float) CollectionsKt.getLastIndex(this.frames)) * valueAnimator.getAnimatedFraction());
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // Maps progress onto the settle frame range, so the bounce test below can compare whole
        // frame numbers.
        int step = (int) (this.diceAnimator.interpolator.settleFrames.getLast() * animatedFraction);
        // The die is drawn enlarged while the roll is inside the bounce range
        float scale = 1.0f;
        if (this.diceAnimator.interpolator.bounceFrames.contains(step)) {
            // If normalizedProgress returns 0.25, scale is 1.75; it reaches 1 when that progress
            // reaches 1.
            scale = 2.0f - (this.diceAnimator.interpolator.normalizedProgress(this.diceAnimator.interpolator.bounceFrames, animatedFraction) * 1.0f);
        }
        DieView dieView = this.die.view;
        dieView.setFrameIndex(((Number) this.frames.get(i)).intValue());
        // At interpolation 0 the die sits deltaX times throwRange away from startX, and it reaches
        // startX exactly when interpolation reaches 1; Y works the same way.
        dieView.setTranslationX(this.startX + (this.deltaX * this.diceAnimator.diceArea.getThrowRange() * (((float) 1) - interpolation)));
        dieView.setTranslationY(this.startY + (this.deltaY * this.diceAnimator.diceArea.getThrowRange() * (((float) 1) - interpolation)));
        dieView.setScaleX(scale);
        dieView.setScaleY(scale);
    }
}
