/*
 * Click handler shared by both MaintenanceDialog buttons, which picks its action by the which
 * code: 0 closes the app's task stack and 1 logs the session out.
 */
package app.net.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import app.locator.ServiceLocatorKt;
import app.session2.SessionServices;

public final class MaintenanceClickListener implements View.OnClickListener {
    public MaintenanceClickListener(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }

    // 0 — кнопка выхода, 1 — кнопка переподключения
    public final int which;
    /**
     * Cast to MaintenanceDialog on every click, so any other owner type throws ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0: {
                Activity activity = ((MaintenanceDialog)owner).requireActivity();

                if (Build.VERSION.SDK_INT >= 16) activity.finishAffinity();
                else activity.finish();

                break;
            }

            case 1: {
                // getActivity may be null once the dialog is detached; then the click does
                // nothing.
                final Context context = ((MaintenanceDialog)owner).getActivity();

                if (context != null) {
                    SessionServices sl = ServiceLocatorKt.getServiceLocator(context);

                    if (sl != null) {
                        sl.getSession().logout();
                    }
                }

                break;
            }

            default: {
                // Any which value other than 0 or 1 throws a NullPointerException on click.
                throw null;
            }
        }
    }
}
