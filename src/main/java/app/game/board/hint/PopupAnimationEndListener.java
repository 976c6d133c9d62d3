/*
 * Adapts a Kotlin no-argument function to an animator listener, invoking it at each animation end,
 * including ends caused by cancellation.
 */
package app.game.board.hint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PopupAnimationEndListener extends AnimatorListenerAdapter {
    public final kotlin.jvm.functions.Function0 callback;

    public PopupAnimationEndListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.invoke();
    }
}
