/*
 * Replaces the background of the fragment's root view with a new FadeInDrawable when an animation
 * it listens to ends. Only the end callback does any work; the start, cancel and repeat callbacks
 * just check that their argument is non-null.
 */
package app.portal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.progress.FadeInDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundAnimatorListener implements Animator.AnimatorListener {
    public final PortalMenuFragment holder;

    public BackgroundAnimatorListener(PortalMenuFragment portalMenuFragment, ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, ObjectAnimator objectAnimator3) {
        this.holder = portalMenuFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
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
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // viewRoot is read when the animation ends, so the fragment must have set it by then; if
        // it is still unset, Kotlin's uninitialized-property exception is thrown instead of
        // returning.
        View viewRoot = this.holder.viewRoot;
        if (viewRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewRoot");
            throw null;
        }
        // A new instance is built on each end callback, so every completed run installs its own
        // drawable rather than reusing the previous one.
        FadeInDrawable fadeInDrawable = new FadeInDrawable(null, 0L, false, 7);
        ViewCompat.setBackground(viewRoot, fadeInDrawable);
    }
}
