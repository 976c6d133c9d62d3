package unnamed;

import android.content.Context;

import app.core.BaseApplication;
import app.locator.ServiceLocatorKt;
import app.logout.LogoutButtonsHandler;
import app.logout.LogoutDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The logout wizard's steps that act on the app (LogoutButtonsHandler): kind 0 ("disconnect")
 * closes the connection, kind 1 ("self_destroy") closes the main screen, and kind 2, when the
 * wizard is done, opens the auth screen at its login page.
 */
public final class LogoutActionCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final LogoutButtonsHandler handler;

    public LogoutActionCallback(int kind, LogoutButtonsHandler handler) {
        super(0);
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        LogoutDialogFragment fragment = handler.coroutine.fragment;
        switch (kind) {
            case 0:
                ServiceLocatorKt.getServiceLocator(fragment.requireContext()).getSession().setOnline(false);
                break;
            case 1:
                fragment.requireActivity().finish();
                break;
            default:
                Context context = fragment.requireActivity().getApplicationContext();
                BaseApplication.launcher.startAuthActivity(context, true, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
