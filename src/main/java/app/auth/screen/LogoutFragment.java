/*
 * Logout screen that removes itself half a second after its view is created. On API 21 and up it
 * first shrinks a circular clip from one corner to nothing; on older levels it removes itself at
 * once. EndAction clears the background and then removes the fragment through its parent manager,
 * but only if the fragment is still added.
 */
package app.auth.screen;

import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.screen.BaseScreenFragment;
import app.ui.AnimatorEndAdapter;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

public final class LogoutFragment extends BaseScreenFragment {

    public LogoutFragment() {
        // Mask 2 keeps the given layout and forces the back-press flag to false, so no back
        // callback is registered.
        super(com.gardeza.zalnovio.net.R.layout.frag_logout, false, 2);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                Function0<Unit> endAction = new EndAction(view);
                if (Build.VERSION.SDK_INT < 21) {
                    endAction.invoke();
                } else {
                    // Circular hide anchored by gravity 0x55 (bottom | right)
                    int centerX = (0x55 & 3) == 3 ? view.getLeft() : view.getRight();
                    // With 0x55, 0x55 & 3 is 1 and 0x55 & 0x30 is 0x10, so neither test matches
                    // and the centre is (getRight(), getBottom()).
                    int centerY = (0x55 & 0x30) == 48 ? view.getTop() : view.getBottom();
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // The start radius is the diagonal, e.g. a 300 by 400 view gives 500, so the
                    // circle first covers the whole view and then shrinks to radius 0.
                    Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                            (float) Math.sqrt(height * height + width * width), 0.0F);
                    // EndAction runs only when the animator ends, so the removal waits for the
                    // full hide.
                    animator.addListener(new AnimatorEndAdapter(endAction));
                    animator.start();
                }
            }

            class EndAction extends Lambda<Unit> implements Function0<Unit> {

                View view;

                EndAction(View view) {
                    super(0);
                    this.view = view;
                }

                @Override
                public Unit invoke() {
                    ViewCompat.setBackground(view, null);
                    // A screen left within the delay is already gone; after its state is saved
                    // the removal may be lost.
                    if (!isAdded()) {
                        return Unit.INSTANCE;
                    }
                    FragmentManager fm = getParentFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.remove(LogoutFragment.this);
                    // Committing with state loss allowed avoids the exception a plain commit
                    // throws once the state is saved.
                    fragmentTransaction.commitAllowingStateLoss();
                    return Unit.INSTANCE;
                }
            }

        }, 500);
    }
}
