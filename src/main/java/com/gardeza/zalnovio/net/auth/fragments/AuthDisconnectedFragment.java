/*
 * Maps each connection session event on the sign-in flow to the dialog fragment that should
 * appear, giving each dialog its layout and button ids. The base screen gets false and a loading
 * background drawable.
 */
package com.gardeza.zalnovio.net.auth.fragments;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.net.dialog.MaintenanceDialog;
import app.net.dialog.KickedDialog;
import net.syvavel.disconnect.NoInternetDialog;
import app.net.dialog.ConnectionStateFragment.SessionEvent;
import auth.dialog.AuthConnectingDialog;

import com.gardeza.zalnovio.net.R;

public final class AuthDisconnectedFragment extends app.auth.screen.AuthDisconnectedFragment {
    public AuthDisconnectedFragment() {
        // Passes false and the background drawable to the base constructor.
        super(false, R.drawable.im_loading_bg_narde);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adds only the null check on the context before the base behaviour runs.
        super.onAttach(context);
    }

    @Override
    public Fragment createDialogFragment(SessionEvent sessionEvent) {
        Intrinsics.checkNotNullParameter(sessionEvent, "dialog");
        // Dispatch is by ordinal, so reordering SessionEvent constants changes which dialog
        // appears. Ordinal 4 has no dialog on this screen and throws. Ordinals 3 and 5 both
        // show the connecting dialog.
        switch (sessionEvent.ordinal()) {
            case 0:
                // The kicked, no-internet and maintenance dialogs each take a layout and then two
                // button ids, in the order the base dialog expects.
                return new KickedDialog(R.layout.dialog_kicked, R.id.dialog_kicked_exit, R.id.dialog_kicked_connect);
            case 4:
                throw new IllegalStateException();
            case 1:
                return new NoInternetDialog(R.layout.dialog_no_internet, R.id.dialog_no_internet_settings, R.id.dialog_no_internet_reconnect);
            case 2:
                return new MaintenanceDialog(R.layout.dialog_maintenance, R.id.dialog_maintenance_exit, R.id.dialog_maintenance_reconnect);
            case 3:
            case 5:
                return new AuthConnectingDialog();
            default:
                // Reached only for an ordinal above 5, meaning a SessionEvent constant that has no
                // branch here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
