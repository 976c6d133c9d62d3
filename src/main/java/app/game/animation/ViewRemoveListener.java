/*
 * Animator listener for a floating hint view: the view becomes fully opaque when the animation
 * starts and is removed from the hint manager's root when it ends.
 */
package app.game.animation;

import android.animation.Animator;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ViewRemoveListener implements Animator.AnimatorListener {
    public final FrameLayout wrappedView;
    public final TapHintManager container;

    public ViewRemoveListener(TapHintManager tapHintManager, FrameLayout frameLayout, int distance, int swing) {
        this.container = tapHintManager;
        this.wrappedView = frameLayout;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation removes the
        // view too, even though onAnimationCancel does nothing.
        this.container.root.removeView(this.wrappedView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.wrappedView.setAlpha(1.0f);
    }
}
