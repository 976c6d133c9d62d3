/*
 * Animator listener that, when an animation ends, makes both play buttons clickable again on the
 * card view held by the given CardInfoAnimation. The other three callbacks only check their
 * argument.
 */
package app.lobby.casual.animation;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EnableClicksOnEndListener implements Animator.AnimatorListener {
    public final CardInfoAnimation animation;
    public final Function0<Unit> onEnd;

    public EnableClicksOnEndListener(CardInfoAnimation cardInfoAnimation, Function0<Unit> function0) {
        this.animation = cardInfoAnimation;
        this.onEnd = function0;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // this$0 is the card view the animation belongs to; the single and match buttons are both
        // re-enabled.
        this.animation.this$0.getPlaySingle().root.setClickable(true);
        this.animation.this$0.getPlayMatch().root.setClickable(true);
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
