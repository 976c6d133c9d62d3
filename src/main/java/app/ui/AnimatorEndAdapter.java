package app.ui;

import a0.r.b.Function0;
import a0.r.c.Intrinsics;

import android.animation.Animator;

/** An adapter for [Animator.AnimatorListener] that forwards only the [onAnimationEnd] callback. */
public final class AnimatorEndAdapter implements Animator.AnimatorListener {
    public final Function0 action;

    public AnimatorEndAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.f(animator, "animator");
        action.b();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.f(animator, "animator");
    }
}
