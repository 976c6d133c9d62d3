/*
 * Base for dialog screens shown while the session is CONNECTING. On attach it takes the command
 * bus from the service locator and starts watching the session state. It logs out once, when the
 * first disconnect has an UNKNOWN reason. Subclasses supply the layout.
 */
package app.auth.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.net.dialog.ConnectionStateFragment;
import app.net.dialog.NetworkDialogFragment;
import app.session2.CommandBus;
import app.session2.Session;
import app.locator.ServiceLocatorKt;

import androidx.lifecycle.Observer;

abstract public class ConnectingFragment extends NetworkDialogFragment {

    /**
     * Set in onAttach from the context's service locator; null before the fragment is attached.
     */
    public CommandBus connectionManager;

    public ConnectingFragment(int layout) {
        super(ConnectionStateFragment.SessionEvent.CONNECTING, layout);
    }

    /**
     * Latches after the first DISCONNECTED state, so later disconnects never trigger a second
     * logout.
     */
    public boolean disconnectHandled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        connectionManager = ServiceLocatorKt.getServiceLocator(context).getCommandBus();
        ServiceLocatorKt.getServiceLocator(context).getSession();
        // Observed with the fragment as lifecycle owner, so callbacks arrive only while it is at
        // least started and stop once it is destroyed.
        getConnectionKeeper().getStateLiveData().observe(this, new Observer<Session.ConnectionState>() {

            @Override
            public void onChanged(Session.ConnectionState connectionState) {
                // Only the first disconnect is handled; an unknown reason ends the session
                if (connectionState == Session.ConnectionState.DISCONNECTED && !disconnectHandled) {
                    disconnectHandled = true;
                    if (getConnectionKeeper().getDisconnectReason() == Session.DisconnectReason.UNKNOWN) {
                        getConnectionKeeper().logout();
                    }
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();
        // getIdentifier returns 0 when no id of that name exists in the package.
        int hostId = context.getResources().getIdentifier("auth_connecting_host", "id", context.getPackageName());
        TextView hostText = (TextView) view.findViewById(hostId);
    }
}
