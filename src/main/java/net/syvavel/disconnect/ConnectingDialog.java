package net.syvavel.disconnect;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.net.dialog.ConnectionStateFragment.SessionEvent;
import app.net.dialog.NetworkDialogFragment;
import app.session2.Session;

import androidx.lifecycle.Observer;

/**
 * Диалог состояния CONNECTING. Следит за состоянием соединения: при первом
 * состоянии с порядковым номером 0 вызывает logout(), если причина отключения
 * UNKNOWN, а при состоянии с номером 2 вызывает login().
 */
public final class ConnectingDialog extends NetworkDialogFragment {

    public ConnectingDialog(int resId) {
        super(SessionEvent.CONNECTING, resId);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The observer is added after super.onAttach, because getConnectionKeeper throws until the
        // base class has set the session.
        getConnectionKeeper().getStateLiveData().observe(
                this,
                new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        ConnectingDialog dialog = ConnectingDialog.this;
                        Session.ConnectionState state = (Session.ConnectionState)o;
                        Intrinsics.checkNotNullExpressionValue(state, "it");
                        dialog.getClass();
                        // Branches on ordinal, so reordering Session.ConnectionState changes which
                        // state logs out or logs in. Other ordinals are ignored.
                        switch(state.ordinal()) {
                            case 0: {
                                // Only the first ordinal-0 state counts. Later ones skip even when
                                // the reason is UNKNOWN.
                                if (!dialog.connectAttempted) {
                                    dialog.connectAttempted = true;
                                    if (dialog.getConnectionKeeper().getDisconnectReason() == Session.DisconnectReason.UNKNOWN) {
                                        dialog.getConnectionKeeper().logout();
                                    }

                                }
                                break;
                            }

                            case 2: {
                                // Not guarded by connectAttempted, so every ordinal-2 state logs in
                                // again.
                                dialog.getConnectionKeeper().login();
                                break;
                            }

                        }

                    }
                }
        );
    }

    /**
     * Starts false and is set once in the observer; nothing here resets it.
     */
    public boolean connectAttempted;
}
