/*
 * Animator listener that runs the given callback when the animation ends; the other three
 * callbacks only check their argument. The CardInfoAnimation passed to the constructor is not
 * stored.
 */
package app.lobby.casual.animation;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RunOnEndListener implements Animator.AnimatorListener {
    public final Function0<Unit> onEnd;

    public RunOnEndListener(CardInfoAnimation cardInfoAnimation, Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // On Android, cancelling an animator also delivers onAnimationEnd, so the callback runs
        // after a cancel as well as after a normal end.
        this.onEnd.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
