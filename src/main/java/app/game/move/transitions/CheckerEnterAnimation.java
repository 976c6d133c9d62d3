package app.game.move.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.TempCheckerLayer;
import app.graphics.ViewExtensionsKt;
import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import e.a.c.a.a.c.animation.CheckerAnimation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets a checker that is already lifted into the temp layer down on a stack: it flies from where
 * it is to the stack's next slot, the stack counts it, the temp checker goes, and onFinish runs.
 */
public class CheckerEnterAnimation extends CheckerAnimation {
    public final int tempCheckerId;
    public final CheckerStackView toStack;
    public final Function0<Unit> onFinish;

    public CheckerEnterAnimation(CheckerMoveController holder, int tempCheckerId, CheckerStackView toStack, Function0<Unit> onFinish) {
        super(holder);
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        this.tempCheckerId = tempCheckerId;
        this.toStack = toStack;
        this.onFinish = onFinish;
    }

    /**
     * Runs when the checker has arrived, before the stack counts it. Subclasses clear the way here.
     */
    public void onArrived(Color2 color) {
    }

    @Override
    public void onStart() {
        // The temp layer draws white checkers from frame set 0.
        final Color2 color = this.stack.containsChecker(this.tempCheckerId) ? Color2.WHITE : Color2.BLACK;
        Rect fromRect = this.stack.getCheckerRect(this.tempCheckerId);
        Rect toRect = this.stack.getStackRect(this.toStack);
        float distance = ViewExtensionsKt.distanceTo(new Point(toRect.left, toRect.top), new Point(fromRect.left, fromRect.top));
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(durationFor(distance));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            TempCheckerLayer.TempCheckerTransform transform = this.stack.new TempCheckerTransform(this.tempCheckerId);
            transform.moveTo((int) (fromRect.left + (toRect.left - fromRect.left) * fraction), (int) (fromRect.top + (toRect.top - fromRect.top) * fraction));
            // The lifted checker sinks back to the board as it lands.
            transform.setScale(1.0f - fraction);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onArrived(color);
                StackState state = toStack.getState();
                toStack.setState(state.isEmpty() ? new StackState(color, 1) : state.increment());
                stack.removeChecker(tempCheckerId);
                if (onFinish != null) {
                    onFinish.invoke();
                }
                finish();
            }
        });
        animator.start();
    }
}
