/*
 * Maps each session event to the fragment shown for it. The kicked, no-internet and maintenance
 * dialogs each get their layout and two button ids, while the connecting and no-user events get
 * dedicated fragments. The choice is made on the event's ordinal, so the declaration order of
 * SessionEvent constants fixes which dialog appears.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;

import app.auth.screen.AuthDisconnectedFragment;
import app.net.dialog.KickedDialog;
import app.net.dialog.MaintenanceDialog;
import app.net.dialog.NetworkDialogFragment;
import app.net.dialog.NoUserDialog;
import app.net.dialog.ConnectionStateFragment.SessionEvent;
import net.syvavel.disconnect.NoInternetDialog;

import com.gardeza.zalnovio.net.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentFactory extends AuthDisconnectedFragment {

    public DialogFragmentFactory() {
        super(true, R.drawable.im_loading_bg_narde);
    }

    @Override
    public Fragment createDialogFragment(SessionEvent dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        int ordinal = dialog.ordinal();

        NetworkDialogFragment fragment = null;

        // Branching on ordinal ties case numbers to declaration order. Inserting or reordering
        // SessionEvent constants shifts every mapping below.
        switch (ordinal) {
            case 0:
                fragment = new KickedDialog(R.layout.dialog_kicked, R.id.dialog_kicked_exit, R.id.dialog_kicked_connect);
                break;

            case 1:
                fragment = new NoInternetDialog(R.layout.dialog_no_internet, R.id.dialog_no_internet_settings, R.id.dialog_no_internet_reconnect);
                break;

            case 2:
                fragment = new MaintenanceDialog(R.layout.dialog_maintenance, R.id.dialog_maintenance_exit, R.id.dialog_maintenance_reconnect);
                break;

            case 3:
                fragment = new ConnectingDialog();
                break;

            case 4:
                // The event with ordinal 4 has no fragment, and asking for one throws instead of
                // returning null.
                throw new IllegalStateException();

            case 5:
                fragment = new NoUserDialog();
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return fragment;
    }
}
