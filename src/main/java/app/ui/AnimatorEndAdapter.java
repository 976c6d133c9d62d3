/*
 * An animator listener that runs a Kotlin no-argument function only when an animation ends. It
 * ignores start, repeat and cancel callbacks apart from a null check.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

/** An adapter for [Animator.AnimatorListener] that forwards only the [onAnimationEnd] callback. */
public final class AnimatorEndAdapter implements Animator.AnimatorListener {
    public final Function0 action;

    public AnimatorEndAdapter(Function0 action) {
        this.action = action;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the action runs in that case too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The function's return value is discarded.
        action.invoke();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
