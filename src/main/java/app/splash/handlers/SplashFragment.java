package app.splash.handlers;

import androidx.fragment.app.Fragment;

import com.gardeza.zalnovio.net.R;

import app.dialogs.DialogFragmentFactory;
import app.screen.GameBaseFragment;
import app.wizard.StateMachine;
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
     * Registers the start stages by name in this order: inapp0, inapp, meta, lobby_pm, push. Every
     * handler reaches the fragment through this registrar.
     */
    static final class InitRegistrar extends Lambda implements Function1<WizardBuilder, Unit> {
        final SplashFragment fragment;

        @Override
        public Object h(Object arg) {
            WizardBuilder builder = (WizardBuilder)arg;
            Intrinsics.e(builder, "$receiver");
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
        // Runs as part of construction, after the superclass constructor, so the stage chain
        // exists before any lifecycle callback.
        StateMachine stateMachine = this.stateMachine;
        InitRegistrar init = new InitRegistrar(this);
        Intrinsics.f(stateMachine, "$this$extend");
        Intrinsics.f(init, "init");
        WizardBuilder chain = new WizardBuilder((Wizard)stateMachine);
        init.h(chain);
        chain.build();
    }

    @Override
    public void initViews() {
        x.m.b.q fragmentManager = this.A();
        Intrinsics.d(fragmentManager, "childFragmentManager");
        x.m.b.a transaction = new x.m.b.a(fragmentManager);
        Intrinsics.b(transaction, "beginTransaction()");
        // The dialog is added under tag "splash_d". releaseViews finds it by this same tag, so the
        // two must match.
        transaction.f(R.id.splash_disconnect_root, new DialogFragmentFactory(), "splash_d", 1);
        transaction.j();
    }

    @Override
    public void releaseViews() {
        x.m.b.q fragmentManager = this.A();
        Intrinsics.d(fragmentManager, "childFragmentManager");
        Fragment dialog = fragmentManager.I("splash_d");
        // The dialog must still be present. Calling releaseViews without a prior initViews fails
        // here.
        Intrinsics.c(dialog);
        fragmentManager = this.A();
        Intrinsics.d(fragmentManager, "childFragmentManager");
        x.m.b.a transaction = new x.m.b.a(fragmentManager);
        Intrinsics.b(transaction, "beginTransaction()");
        transaction.t(dialog);
        transaction.e();
    }
}
