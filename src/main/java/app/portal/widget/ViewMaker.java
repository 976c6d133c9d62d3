/*
 * Animator listener that runs a stored action when an animation ends; the ToggleSelector
 * constructor argument is not kept.
 */
package app.portal.widget;

import android.animation.Animator;

import com.fenbeza.portal.view.ToggleSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewMaker implements Animator.AnimatorListener {
    public final Function0 $action;

    public ViewMaker(ToggleSelector $receiver, Function0 action) {
        this.$action = action;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull( animator, "animator");
        // Android also calls onAnimationEnd after onAnimationCancel, so the action runs for a
        // cancelled animation too.
        this.$action.invoke();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Nothing beyond the null check happens on cancel, repeat or start.
        Intrinsics.checkParameterIsNotNull( animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull( animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull( animator, "animator");
    }
}
