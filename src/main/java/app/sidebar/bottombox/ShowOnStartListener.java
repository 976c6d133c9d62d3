/*
 * Animator listener that makes the bottom box fully opaque as soon as an animation starts. The
 * end, cancel and repeat callbacks do nothing beyond rejecting a null animator.
 */
package app.sidebar.bottombox;

import android.animation.Animator;

import com.fenbeza.zalnovio.main.sidebar.views.BottomBoxView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOnStartListener implements Animator.AnimatorListener {
    public final BottomBoxView view;

    public ShowOnStartListener(BottomBoxView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Setting alpha at start means the view is visible for the whole animation, even if it was
        // faded out earlier. Ending or cancelling the animation does not change the alpha again.
        this.view.setAlpha(1.0F);
    }
}
