package app.anim.config;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

/**
 * Hands each animated value to the function: type 0 for an int animator, 1 for a float one.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Function1 action;

    public ValueUpdateListener(int type, Function1 action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (type == 0) {
            action.invoke((Integer) animator.getAnimatedValue());
        } else {
            action.invoke((Float) animator.getAnimatedValue());
        }
    }
}
