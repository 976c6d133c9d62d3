/*
 * Per-frame update for CheckerMoveAnimation: places the temporary checker between the two rects,
 * sets its scale, then calls the owner's applyTransform hook.
 */
package e.a.c.a.a.c.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import app.zalnovio.state.Color2;
import app.game.moves.drag.TempCheckerLayer;

public final class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CheckerMoveAnimation owner;
    public final Rect fromRect;
    public final Rect toRect;
    public final int checkerIndex;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int left = this.fromRect.left;
        // Linear interpolation on the interpolated fraction; for example, moving from left 100 to
        // 300 at fraction 0.5 gives x = 200.
        float x = (float) left + (float) (this.toRect.left - left) * animator.getAnimatedFraction();
        int top = this.fromRect.top;
        float y = (float) top + (float) (this.toRect.top - top) * animator.getAnimatedFraction();
        // With reverse, scale follows easeProgress: 0.25 gives 4·0.25 − 4·0.0625 = 0.75, and 0.5
        // gives 1. Otherwise 0 is passed.
        float scale = this.owner.reverse ? this.owner.easeProgress(animator.getAnimatedFraction()) : 0.0F;
        TempCheckerLayer.TempCheckerTransform transform = this.owner.stack.new TempCheckerTransform(this.checkerIndex);
        transform.moveTo((int) x, (int) y);
        transform.setScale(scale);
        this.owner.applyTransform(transform, animator.getAnimatedFraction());
    }

    public MoveUpdateListener(CheckerMoveAnimation owner, float distance, Rect fromRect, Rect toRect, int checkerIndex, Color2 type) {
        this.owner = owner;
        this.fromRect = fromRect;
        this.toRect = toRect;
        this.checkerIndex = checkerIndex;
    }
}
