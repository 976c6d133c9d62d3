/*
 * Animator listener that runs the supplied end callback once its animation finishes; the start,
 * repeat and cancel callbacks only null-check their argument. StartAnimationAction attaches it to
 * its height animator, so the caller's end action runs after the final height frame.
 */
package app.auth.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0 $end;

    public AnimationEndListener(StartAnimationAction action, float startHeight, Function0 end) {
        this.$end = end;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Android also calls onAnimationEnd after onAnimationCancel, so the end callback runs even
        // when the animation is cancelled.
        this.$end.invoke();
    }
}
