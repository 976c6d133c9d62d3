/*
 * Base for the LOG_OUT screen with the fixed frag_logout layout. Once the view has a size, it
 * plays a circular reveal from the top-right corner and calls the subclass's onScreenHidden when
 * the animation ends, or at once below API 21. The same reveal code runs directly when the view is
 * already laid out, or otherwise from a one-shot layout listener.
 */
package app.net.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.ui.AnimatorEndAdapter;
import app.net.dialog.ConnectionStateFragment.SessionEvent;

import com.gardeza.zalnovio.net.R;

import androidx.core.view.ViewCompat;

public abstract class LogoutDialog extends NetworkDialogFragment {

    public LogoutDialog() {
        super(SessionEvent.LOG_OUT, R.layout.frag_logout);
    }

    public abstract void onScreenHidden();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A view that is not yet laid out has zero width and height, so the reveal waits for the
        // next layout pass to get a real radius.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested()) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Intrinsics.checkParameterIsNotNull(changedView, "view");
                    // Removing the listener first keeps later layout passes from starting the
                    // reveal again.
                    changedView.removeOnLayoutChangeListener(this);
                    Function0<Unit> onEndAction = new OnScreenHiddenRef(LogoutDialog.this);
                    if (Build.VERSION.SDK_INT < 21) {
                        onEndAction.invoke();
                    } else {
                        // круговое появление из угла по гравитации 0x35 (TOP | RIGHT)
                        int centerX = (0x35 & 3) == 3 ? view.getLeft() : view.getRight();
                        // With 0x35, (0x35 & 3) is 1, not 3, so centerX takes getRight(); (0x35 &
                        // 0x30) is 48, so centerY takes getTop().
                        int centerY = (0x35 & 0x30) == 48 ? view.getTop() : view.getBottom();
                        int width = view.getWidth();
                        int height = view.getHeight();
                        // The end radius is the view's diagonal, so the circle covers the whole
                        // view from a corner; for example, 300 by 400 gives 500.
                        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F,
                                (float) Math.sqrt(height * height + width * width));
                        animator.addListener(new AnimatorEndAdapter(onEndAction));
                        animator.start();
                    }
                }
            });
        } else {
            Function0<Unit> onEndAction = new OnScreenHiddenRef(LogoutDialog.this);
            if (Build.VERSION.SDK_INT < 21) {
                onEndAction.invoke();
            } else {
                // круговое появление из угла по гравитации 0x35 (TOP | RIGHT)
                int centerX = (0x35 & 3) == 3 ? view.getLeft() : view.getRight();
                int centerY = (0x35 & 0x30) == 48 ? view.getTop() : view.getBottom();
                int width = view.getWidth();
                int height = view.getHeight();
                Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F,
                        (float) Math.sqrt(height * height + width * width));
                animator.addListener(new AnimatorEndAdapter(onEndAction));
                animator.start();
            }
        }
    }
}
