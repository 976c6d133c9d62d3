/*
 * Shows a MultiAccWarnDialog over the current auth content with the dialog_in enter animation and
 * no exit animation. Unlike the content transitions it adds rather than replaces, so the screen
 * underneath stays in place. The transition ends as soon as a fragment view is created.
 */
package auth.screen.transition;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.dialogs.MultiAccWarnDialog;

public final class DialogScreenTransition extends BaseScreenTransition {
    public final Fragment dialogFragment;

    public DialogScreenTransition(AuthNavigator authNavigator) {
        super(authNavigator, new AnimationPair(R.anim.dialog_in, 0, 2));

        this.dialogFragment = new MultiAccWarnDialog();

        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(this.animation, "animation");
        Intrinsics.checkNotNullParameter(this.dialogFragment, "dialogFragment");
    }

    @Override public void addContent() {
        FragmentManager fragmentManager = this.mainScreen.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "mainFragment.childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");

        AnimationPair animation = this.animation;
        transaction.setCustomAnimations(animation.enterAnim, animation.exitAnim);
        // Uses the same INNER_DIALOG tag as the terms dialog added by LanguageRequestTransition.
        transaction.add(R.id.auth_screens_root, this.dialogFragment, "INNER_DIALOG");

        transaction.commit();
    }

    @Override public void onFragmentViewCreated(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Ends on the first view-created event without waiting for layout, and does not check
        // which fragment it was.
        this.finish();
    }
}
