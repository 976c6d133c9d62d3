/*
 * Animator listener that sets every info group view of the animated card to invisible once the
 * animation ends. Views that the animation faded out then stop being drawn and receive no touches,
 * yet they keep their layout space. The other three callbacks only check their argument.
 */
package app.lobby.casual.animation;

import android.animation.Animator;
import android.view.View;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HideViewsOnEndListener implements Animator.AnimatorListener {
    public final CardInfoAnimation animation;
    public final Function0<Unit> onEnd;

    public HideViewsOnEndListener(CardInfoAnimation cardInfoAnimation, Function0<Unit> function0) {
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
        for (View infoGroup : CasualGameCardView.infoGroupOf(animation.this$0)) {
            // 4 is View.INVISIBLE, which hides the view but keeps it in layout, unlike GONE.
            infoGroup.setVisibility(4);
        }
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
