/*
 * Animates one checker flying from a source stack to a target stack as a transition. onStart lifts
 * a temporary checker off the source through TempCheckerLayer and decrements the source state. It
 * then drives a 0 to 1 ValueAnimator whose MoveUpdateListener repositions that checker on each
 * frame. When the animator ends, the target gains the checker, a move sound plays, the temporary
 * checker is removed and the transition finishes. Subclasses override only applyTransform.
 */
package e.a.c.a.a.c.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.TempCheckerLayer;
import app.game.service.SoundEffect;
import app.graphics.ViewExtensionsKt;
import app.platform.android.di.AppComponents;
import kotlin.jvm.internal.Intrinsics;

public class CheckerMoveAnimation extends CheckerAnimation {
    public final CheckerStackView fromStack;
    public final CheckerStackView toStack;
    public final boolean reverse;
    public final long delay;

    public CheckerMoveAnimation(CheckerMoveController holder, CheckerStackView fromStack, CheckerStackView toStack, boolean reverse) {
        this(holder, fromStack, toStack, reverse, 0L, 16);
    }

    public CheckerMoveAnimation(CheckerMoveController holder, CheckerStackView fromStack, CheckerStackView toStack, boolean reverse, long delay, int mask) {
        super(holder);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // Bits of the mask select the default values
        reverse = (mask & 8) != 0 ? true : reverse;
        delay = (mask & 16) != 0 ? 0L : delay;
        this.fromStack = fromStack;
        this.toStack = toStack;
        this.reverse = reverse;
        this.delay = delay;
    }

    @Override
    public void onStart() {
        // The color is read before the decrement so it is known even if the source becomes empty;
        // the end listener uses it to fill an empty target.
        Color2 type = this.fromStack.getState().type;

        // addChecker returns the temporary checker's index in the layer and its starting rect over
        // the source stack.
        kotlin.Pair startPair = this.stack.addChecker(this.fromStack);
        int checkerIndex = ((Number) startPair.getFirst()).intValue();
        Rect fromRect = (Rect) startPair.getSecond();

        CheckerStackView stack = this.fromStack;
        // The source loses the checker at once, so it looks lifted for the whole flight.
        stack.setState(stack.getState().decrement());

        Rect toRect = this.stack.getStackRect(this.toStack);
        float distance = ViewExtensionsKt.distanceTo(new Point(toRect.left, toRect.top), new Point(fromRect.left, fromRect.top));
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setStartDelay(this.delay);
        // Duration is linear in distance, so half the layer's diagonal gives 425 ms, and it is
        // clamped to 250..850 ms.
        animator.setDuration(this.durationFor(distance));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new MoveUpdateListener(this, distance, fromRect, toRect, checkerIndex, type));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");

                // An empty target gets a new one-checker stack of the captured color; a non-empty
                // one counts one more.
                if (CheckerMoveAnimation.this.toStack.getState().isEmpty()) {
                    CheckerMoveAnimation.this.toStack.setState(new StackState(type, 1));
                } else {
                    CheckerStackView target = CheckerMoveAnimation.this.toStack;
                    target.setState(target.getState().increment());
                }

                Context context = CheckerMoveAnimation.this.toStack.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "toStack.context");
                AppComponents.from(context).soundPlayer().play(SoundEffect.CHECKER_MOVE);
                // The temporary checker is removed only after the target state includes it, then
                // finish() completes the transition.
                CheckerMoveAnimation.this.stack.removeChecker(checkerIndex);
                CheckerMoveAnimation.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }
        });
        animator.start();
    }

    /**
     * Hook called on each frame after position and scale are set; it does nothing here.
     */
    public void applyTransform(TempCheckerLayer.TempCheckerTransform transformationApplier, float progress) {
        Intrinsics.checkNotNullParameter(transformationApplier, "transformationApplier");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
