/*
 * Replaces the main auth fragment's inner content with a given BaseSnackbarFragment, ends the
 * transition at the right moment, and then hands the new fragment to the main screen. addContent
 * commits the replace and sets contentAttached to choose the end trigger: the new view's layout
 * when true, or the next onFragmentStarted call when false. On finish, an ApplyStateAction for the
 * main screen and the fragment is either run at once or parked while the keyboard is visible.
 */
package auth.screen.transition;

import android.os.Build;
import android.view.View;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;
import app.auth.flow.AnimationPair;
import app.auth.flow.ApplyStateAction;
import app.auth.flow.AuthMainFragment;
import app.auth.flow.AuthNavigator;
import app.auth.register.BaseSnackbarFragment;

public abstract class ContentScreenTransition extends BaseScreenTransition {
    public final BaseSnackbarFragment contentFragment;
    /**
     * True when the end is tied to the new view being laid out; false when it is tied to
     * onFragmentStarted.
     */
    public boolean contentAttached;

    public ContentScreenTransition(AuthNavigator authNavigator,
                                   AnimationPair taskAnimation,
                                   BaseSnackbarFragment contentFragment) {
        super(authNavigator, taskAnimation);

        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(taskAnimation, "taskAnimation");
        Intrinsics.checkNotNullParameter(contentFragment, "contentFragment");

        this.contentFragment = contentFragment;
    }

    @Override public void onFinish() {
        AuthMainFragment mainScreen = this.mainScreen;
        BaseSnackbarFragment contentFragment = this.contentFragment;

        Intrinsics.checkNotNullParameter(contentFragment, "contentFragment");

        // Pairs the main screen with the fragment this transition brought in.
        ApplyStateAction action = new ApplyStateAction(mainScreen, contentFragment);
        // Postponed until the main screen is ready for it
        if (mainScreen.keyboardVisible) {
            mainScreen.pendingAction = action;
        } else {
            action.invoke();
        }
    }

    /**
     * Example: on the first screen there is no INNER_CONTENT yet, so contentAttached is true and
     * the finish waits for layout. When an existing screen is replaced with a nonzero exitAnim,
     * the result is false and onFragmentStarted ends the transition instead.
     */
    @Override public void addContent() {
        // With no previous content or no exit animation, finish once the new view is laid out
        this.contentAttached = mainScreen.getChildFragmentManager().findFragmentByTag("INNER_CONTENT") == null || animation.exitAnim == 0;
        FragmentManager fragmentManager = mainScreen.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "mainFragment.childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");

        AnimationPair animation = this.animation;
        transaction.setCustomAnimations(animation.enterAnim, animation.exitAnim);
        // The fixed tag INNER_CONTENT is what the next addContent looks up, so each content
        // transition replaces the one before it.
        transaction.replace(R.id.auth_screens_root, contentFragment, "INNER_CONTENT");

        transaction.commit();
    }

    @Override public void onFragmentStarted(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only the path where contentAttached is false ends here.
        if (contentAttached) return;
        this.finish();
    }

    @Override public void onFragmentViewCreated(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (this.contentAttached) {
            View view = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(view, "fragment.requireView()");
            // A view that is already laid out with no layout pending finishes at once; otherwise
            // the end waits for the next draw or layout.
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested()) {
                // Below API 19 a one-shot pre-draw listener runs ContentAttachRunnable; from 19 up
                // a layout-change listener does the same job.
                if (Build.VERSION.SDK_INT < 19) {
                    Intrinsics.checkExpressionValueIsNotNull(OneShotPreDrawListener.add(view, new ContentAttachRunnable(view, this)), "OneShotPreDrawListener.add(this) { action(this) }");
                } else {
                    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            Intrinsics.checkParameterIsNotNull(view, "view");
                            // Removed first so later layouts of the same view cannot finish the
                            // transition again. A resume before the first layout adds a second
                            // listener, which then finds the transition finished.
                            view.removeOnLayoutChangeListener(this);
                            // The active flag, inherited from Transition, keeps a second listener
                            // from finishing a transition that has already ended.
                            if (active) {
                                finish();
                            }
                        }
                    });
                }
            } else {
                this.finish();
            }
        }
    }
}
