/*
 * Drives app start: while the fragment is constructed, its stage machine receives five stages in
 * the order inapp0, inapp, meta, lobby_pm and push. Each stage's run action completes the stage
 * once its work finishes. initViews adds a DialogFragmentFactory child under the tag "splash_d",
 * and releaseViews finds it by that tag and removes it, so releaseViews depends on an earlier
 * initViews.
 */
package app.splash.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardeza.zalnovio.net.R;

import app.dialogs.DialogFragmentFactory;
import app.screen.GameBaseFragment;
import app.wizard.PageHistory;
import app.wizard.Wizard;
import app.wizard.WizardBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The {@link SplashFragment} manages app start sequence.
 */
public final class SplashFragment extends GameBaseFragment {
    public static final int defaultCode = 0;

    /**
     * Builder callback that adds the stages; each stage class keeps this registrar so it can reach
     * the fragment later through the fragment field.
     */
    static final class InitRegistrar extends Lambda<Unit> implements Function1<WizardBuilder, Unit> {
        final SplashFragment fragment;

        @Override
        public Unit invoke(WizardBuilder arg) {
            WizardBuilder builder = (WizardBuilder)arg;
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            // The first argument is the stage's name, and the order of these calls is the order in
            // which the stages are added.
            builder.addStage("inapp0", new InappRegistration(this));
            builder.addStage("inapp", new InappGroup(this));
            builder.addStage("meta", new PurchaseRegistration(this));
            builder.addStage("lobby_pm", new LobbyRegistration(this));
            builder.addStage("push", new PushRegistration(this));
            return Unit.INSTANCE;
        }

        InitRegistrar(SplashFragment fragment) {
            super(1);
            this.fragment = fragment;
        }
    }

    {
        // Runs during construction, after GameBaseFragment has set stateMachine; the WizardBuilder
        // wraps that machine, InitRegistrar adds the stages, and build() is then called on it.
        PageHistory stateMachine = this.stateMachine;
        InitRegistrar init = new InitRegistrar(this);
        Intrinsics.checkNotNullParameter(stateMachine, "$this$extend");
        Intrinsics.checkNotNullParameter(init, "init");
        WizardBuilder chain = new WizardBuilder((Wizard)stateMachine);
        init.invoke(chain);
        chain.build();
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // The tag "splash_d" is how releaseViews finds this child again.
        transaction.add(R.id.splash_disconnect_root, new DialogFragmentFactory(), "splash_d");
        transaction.commit();
    }

    @Override
    public void releaseViews() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        Fragment dialog = fragmentManager.findFragmentByTag("splash_d");
        // Throws NullPointerException if initViews has not added the dialog.
        Intrinsics.checkNotNull(dialog);
        fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.remove(dialog);
        // commitAllowingStateLoss lets the removal go through even after the fragment's state has
        // been saved, where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }
}
