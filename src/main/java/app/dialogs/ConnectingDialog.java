/*
 * Shows the connecting screen from its own layout and watches the connection keeper's state
 * through LiveData, acting only when the state becomes CONNECTED. The reaction at that point
 * depends on whether the app's auth session is logged in.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.auth.screen.ConnectingFragment;
import app.platform.android.di.AppComponents;
import app.session2.Session.ConnectionState;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectingDialog extends ConnectingFragment {

    public ConnectingDialog() {
        super(R.layout.auth_dialog_connecting);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View view2 = view;

        Intrinsics.checkNotNullParameter(view2, "view");

        super.onViewCreated(view2, savedInstanceState);

        // This is observed with the view lifecycle owner, so callbacks stop when the view is
        // destroyed, and each view recreation registers a fresh observer.
        getConnectionKeeper().getStateLiveData().observe(getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object value) {
                ConnectionState state = (ConnectionState) value;

                // Every state other than CONNECTED is ignored.
                if (state == ConnectionState.CONNECTED) {
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

                    // When a session is already active, the connection keeper logs in again.
                    // When it is not, nothing happens.
                    if (AppComponents.from(activity).getAuthSession().isLoggedIn()) {

                        getConnectionKeeper().login();
                        return;
                    }
                    return;
                }
            }
        });
    }
}
