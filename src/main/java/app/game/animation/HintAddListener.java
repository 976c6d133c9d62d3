/*
 * Animator listener that attaches a hint card to the hint manager's root layout when its animation
 * starts, so the card is in the layout only from that point on.
 */
package app.game.animation;

import android.animation.Animator;

import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

import kotlin.jvm.internal.Intrinsics;

public final class HintAddListener implements Animator.AnimatorListener {
    public final TapHintManager controller;
    public final HintWithTriangleCardView hint;

    public HintAddListener(TapHintManager controller, HintWithTriangleCardView hint) {
        this.controller = controller;
        this.hint = hint;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // If the listener starts a second time while the card is still attached, addView throws,
        // because the card already has a parent.
        this.controller.root.addView(this.hint);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // The remaining callbacks only null-check their argument; the card stays attached after
        // cancel or end.
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
