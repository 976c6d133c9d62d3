/*
 * Shows a prompt offering biometric sign-in, with a dimmed backdrop that fades in 300 ms after the
 * view is created. Both buttons go through EnableBiometricClickListener to a function object bound
 * to this fragment. The OK path signs in with the session's stored credential pair through
 * loginWithBiometric and sets the application's biometricEnabled flag; the cancel path does
 * neither. Both paths end in enableBiometric, which records that the prompt was shown and removes
 * the fragment from its parent fragment manager.
 */
package app.auth.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import app.core.BaseFragment;
import app.locator.ServiceLocatorKt;
import app.progress.FadeInDrawable;
import app.session2.SessionServices;

import com.gardeza.zalnovio.net.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EnableBiometricDialog extends BaseFragment {

    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    public EnableBiometricDialog() {
        super(R.layout.dialog_enable_biometric);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The backdrop is applied 300 ms after this call through the view's message queue, not
        // during onViewCreated itself.
        view.postDelayed(new ShowScrimRunnable(view), 300);
        View buttons = view.findViewById(R.id.enable_biometric_cancel);
        Intrinsics.checkNotNullExpressionValue(buttons, "view.findViewById<Button\u2026.enable_biometric_cancel)");
        // The type values 0 and 1 only pick a branch, and both branches invoke the given action
        // the same way.
        EnableBiometricClickListener cancelButton = new EnableBiometricClickListener(0, new CancelAction(this));
        buttons.setOnClickListener(cancelButton);
        View okButtonView = view.findViewById(R.id.enable_biometric_ok);
        Intrinsics.checkNotNullExpressionValue(okButtonView, "view.findViewById<Button\u2026R.id.enable_biometric_ok)");
        EnableBiometricClickListener okButton = new EnableBiometricClickListener(1, new OkAction(this));
        okButtonView.setOnClickListener(okButton);
    }


    /**
     * Sets the view's background to black at alpha 124 of 255, a little under half opaque, wrapped
     * in FadeInDrawable.
     */
    public static final class ShowScrimRunnable implements Runnable {

        private final View view;


        public ShowScrimRunnable(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            ViewCompat.setBackground(view, new FadeInDrawable(new ColorDrawable(Color.argb(124, 0, 0, 0)), 0, false, 6));
        }

    }


    /**
     * The dialog passed to the FunctionReferenceImpl constructor becomes this.receiver, which
     * invoke casts back. Both elements of getLoginCredentials are cast to String, so a pair
     * holding other types throws ClassCastException before any sign-in call. Sign-in comes first,
     * then the flag, then removal.
     */
    public static final class OkAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            EnableBiometricDialog enableBiometricDialog = (EnableBiometricDialog) this.receiver;
            Context ctx = enableBiometricDialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            Pair credentials = ServiceLocatorKt.getServiceLocator(ctx).getAuthSession().getLoginCredentials();
            ServiceLocatorKt.getServiceLocator(ctx).getAuthSession().loginWithBiometric((String) credentials.getFirst(), (String) credentials.getSecond());
            ServiceLocatorKt.getCoreApplication(ctx).biometricEnabled = true;

            enableBiometricDialog.enableBiometric();

            Unit unit = Unit.INSTANCE;
            return unit;
        }

        public OkAction(EnableBiometricDialog enableBiometricDialog) {
            super(0, enableBiometricDialog, EnableBiometricDialog.class, "onOkClick", "onOkClick()V", 0);
        }

    }


    /**
     * Declining runs only enableBiometric, so the prompt is still marked as shown while
     * biometricEnabled and the session stay as they were.
     */
    public static final class CancelAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            EnableBiometricDialog enableBiometricDialog = (EnableBiometricDialog) this.receiver;
            enableBiometricDialog.enableBiometric();
            Unit unit = Unit.INSTANCE;

            return unit;
        }

        public CancelAction(EnableBiometricDialog enableBiometricDialog) {
            super(0, enableBiometricDialog, EnableBiometricDialog.class, "onCancelClick", "onCancelClick()V", 0);
        }

    }


    /**
     * Runs for both answers. With no activity attached nothing happens, not even removal; with an
     * activity but a null service locator the flag is skipped and the fragment is still removed.
     */
    public final void enableBiometric() {
        FragmentActivity act = getActivity();
        if (act != null) {
            SessionServices sessionService = ServiceLocatorKt.getServiceLocator(act);
            if (sessionService != null) {
                sessionService.getSession().setBiometricPromptShown(true);
            }
            // Answered either way, the offer closes.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }



    /**
     * Types 0 and 1 both cast the stored action to Function0 and invoke it; any other type throws
     * NullPointerException from throw null.
     */
    public static final class EnableBiometricClickListener implements View.OnClickListener {
        private final int type;
        private final Object action;

        public EnableBiometricClickListener(int type, Object action) {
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

}
