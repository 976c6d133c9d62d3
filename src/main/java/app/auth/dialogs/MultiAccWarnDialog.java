/*
 * Warns about multiple accounts and offers two ways on: one button moves the auth flow to its
 * forgot-password state, the other closes the dialog. The AuthNavigator is read from the host in
 * onAttach, so it is set before onViewCreated wires the buttons and before onResume reports the
 * screen to it. Closing, by button or by back press, goes through hide, which removes the fragment
 * with the dialog_out exit animation.
 */
package app.auth.dialogs;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.auth.flow.AuthNavigator;
import app.core.AppContext;
import app.core.BaseFragment;

import auth.screen.transition.BackSlideTransition;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MultiAccWarnDialog extends BaseFragment {

    public static final int COMPANION;

    /**
     * Set in onAttach from the context cast to AppContext; a host that is not an AppContext fails
     * there with ClassCastException.
     */
    public AuthNavigator navigator;

    static {
        COMPANION = 0;
    }

    public MultiAccWarnDialog() {
        super(R.layout.dialog_multiacc_warn);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View forgotButton = view.findViewById(R.id.warning_button_forgot);
        Intrinsics.checkNotNullExpressionValue(forgotButton, "view.findViewById<View>(\u2026id.warning_button_forgot)");
        // The action captures the navigator instance held at view creation; this button does not
        // remove the dialog itself.
        DialogClickListener bFrLi = new DialogClickListener(0, new ToForgotPasswordAction(navigator));
        forgotButton.setOnClickListener(bFrLi);
        View continueButton = view.findViewById(R.id.warning_button_continue);
        Intrinsics.checkNotNullExpressionValue(continueButton, "view.findViewById<View>(\u2026.warning_button_continue)");
        DialogClickListener bContLi = new DialogClickListener(1, new HideAction(this));
        continueButton.setOnClickListener(bContLi);
    }

    @Override
    public void onBackPressed2() {
        hide();
    }

    public final void hide() {
        FragmentManager fm = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "parentFragmentManager");
        FragmentTransaction ft = fm.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(ft, "beginTransaction()");
        // setCustomAnimations takes enter then exit; 0 gives the enter side no animation, and the
        // exit animation applies to the removal below.
        if (Build.VERSION.SDK_INT >= 16) {
            ft.setCustomAnimations(0, R.anim.dialog_out);
        }
        ft.remove(this);
        ft.commit();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        AppContext appContext = (AppContext) context;
        navigator = appContext.getAuthNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.onScreenResumed(this);
    }

    /**
     * Both types invoke the stored action; any type other than 0 or 1 throws NullPointerException.
     */
    public static final class DialogClickListener implements View.OnClickListener {

        private final int type;
        private final Object action;


        public DialogClickListener(int type, Object action) {
            this.type = type;
            this.action = action;
        }

        @Override
        public final void onClick(View view) {
            int type = this.type;
            if (type != 0) {
                if (type != 1) {
                    throw null;
                }
                ((Function0) action).invoke();
                return;
            }
            ((Function0) action).invoke();
        }

    }


    /**
     * Sets the navigator's state LiveData to FORGOT_PSW and then queues a back-slide transition on
     * its inner navigator. LiveData.setValue must run on the main thread, which holds when this is
     * called from a click listener.
     */
    public static final class ToForgotPasswordAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            AuthNavigator authNavigator = (AuthNavigator) this.receiver;
            authNavigator.stateLiveData.setValue(AuthNavigator.AuthState.FORGOT_PSW);
            authNavigator.navigator.enqueue(new BackSlideTransition(authNavigator));

            return Unit.INSTANCE;
        }

        public ToForgotPasswordAction(AuthNavigator authNavigator) {
            super(0, authNavigator, AuthNavigator.class, "toForgotPassword", "toForgotPassword()V", 0);
        }

    }


    public static final class HideAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            MultiAccWarnDialog multiAccWarnDialog = (MultiAccWarnDialog) this.receiver;
            multiAccWarnDialog.hide();
            Unit unit = Unit.INSTANCE;

            return unit;
        }

        public HideAction(MultiAccWarnDialog multiAccWarnDialog) {
            super(0, multiAccWarnDialog, MultiAccWarnDialog.class, "hide", "hide()V", 0);
        }

    }

}
