/*
 * Shows the MAINTENANCE state screen from a given layout and binds its exit and reconnect buttons
 * to one MaintenanceClickListener each, passing itself as owner.
 */
package app.net.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

/**
 * Сервер ушел на тех. работы.
 */
public final class MaintenanceDialog extends NetworkDialogFragment {

    public final int exitButtonId;
    public final int reconnectButtonId;

    public MaintenanceDialog(int resId, int exitButtonId, int reconnectButtonId) {
        super(ConnectionStateFragment.SessionEvent.MAINTENANCE, resId);

        this.exitButtonId = exitButtonId;
        this.reconnectButtonId = reconnectButtonId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Codes 0 and 1 select the exit branch and the logout branch of MaintenanceClickListener.
        view.findViewById(exitButtonId).setOnClickListener(new MaintenanceClickListener(0, this));
        view.findViewById(reconnectButtonId).setOnClickListener(new MaintenanceClickListener(1, this));
    }
}
