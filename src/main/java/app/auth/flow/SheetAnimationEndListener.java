/*
 * Records the end state of the sheet animation: keyboardVisible is set to shown, and on a hide the
 * pending action runs once and is cleared. The other callbacks only check their argument.
 */
package app.auth.flow;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SheetAnimationEndListener implements Animator.AnimatorListener {
    public final AuthMainFragment sheet;
    public final boolean shown;

    public SheetAnimationEndListener(AuthMainFragment sheet, boolean shown) {
        this.sheet = sheet;
        this.shown = shown;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Set only when the animation ends, so keyboardVisible keeps the old value while it runs.
        sheet.keyboardVisible = shown;
        if (!shown) {
            Function0<Unit> function0 = sheet.pendingAction;
            if (function0 != null) {
                function0.invoke();
            }
            // Cleared after invocation, so an action stored during invoke is dropped as well.
            sheet.pendingAction = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
