/*
 * Handles the NO_USER state without a layout. On each resume it logs the auth session out, starts
 * the auth activity and finishes the host activity.
 */
package app.net.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import app.core.BaseApplication;
import app.locator.ServiceLocatorKt;
import app.net.dialog.ConnectionStateFragment.SessionEvent;

public final class NoUserDialog extends NetworkDialogFragment {

    public NoUserDialog() {
        super(SessionEvent.NO_USER, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        ServiceLocatorKt.getServiceLocator(context).getAuthSession().logout(true);

        BaseApplication.Launcher launcher = BaseApplication.launcher;
        Context context1 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");

        launcher.startAuthActivity(context1, true, false);

        // getActivity can be null, and then finishing is skipped, but the auth activity has
        // already been started.
        Activity parent = getActivity();
        if (parent != null) {
            parent.finish();
        }
    }
}
