/*
 * Chooses the dialog for each connection session event by ordinal. Unlike the sign-in variant,
 * every ordinal from 0 to 5 has its own dialog here, including a logout dialog for 4 and a no-user
 * dialog for 5.
 */
package com.gardeza.zalnovio.net.main;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.net.dialog.KickedDialog;
import app.net.dialog.MaintenanceDialog;
import app.net.dialog.NetworkDialogFragment;
import app.net.dialog.NoUserDialog;
import net.syvavel.disconnect.ConnectingDialog;
import net.syvavel.disconnect.LandDisconnectedFragment;
import net.syvavel.disconnect.NoInternetDialog;
import app.net.dialog.ConnectionStateFragment.SessionEvent;
import app.logout.LogoutDialogFragment;

import com.gardeza.zalnovio.net.R;

public final class DisconnectedFragment extends LandDisconnectedFragment {
    @Override
    public NetworkDialogFragment createDialogFragment(SessionEvent sessionEvent) {
        Intrinsics.checkNotNullParameter(sessionEvent, "dialog");
        // Branches follow the SessionEvent declaration order, so reordering its constants changes
        // which dialog appears.
        switch (sessionEvent.ordinal()) {
            case 0:
                return new KickedDialog(R.layout.dialog_kicked, R.id.dialog_kicked_exit, R.id.dialog_kicked_connect);
            case 1:
                return new NoInternetDialog(R.layout.dialog_no_internet, R.id.dialog_no_internet_settings, R.id.dialog_no_internet_reconnect);
            case 2:
                return new MaintenanceDialog(R.layout.dialog_maintenance, R.id.dialog_maintenance_exit, R.id.dialog_maintenance_reconnect);
            case 3:
                // Uses a layout-based ConnectingDialog rather than the AuthConnectingDialog of the
                // sign-in screen.
                return new ConnectingDialog(R.layout.dialog_establish_conn);
            case 4:
                return new LogoutDialogFragment();
            case 5:
                return new NoUserDialog();
            default:
                // Thrown only for an ordinal above 5.
                throw new NoWhenBranchMatchedException();
        }
    }
}
