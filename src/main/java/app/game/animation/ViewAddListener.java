/*
 * Animator listener that attaches any view to the hint manager's root layout at animation start;
 * it works like the hint-card listener but accepts any View.
 */
package app.game.animation;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAddListener implements Animator.AnimatorListener {
    public final TapHintManager controller;
    public final View view;

    public ViewAddListener(TapHintManager controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The view joins the layout only when the animation starts. The other callbacks only
        // null-check their argument and leave the view attached.
        this.controller.root.addView(this.view);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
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
