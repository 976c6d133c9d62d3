/*
 * Connecting dialog that gives ConnectingFragment its layout resource.
 */
package auth.dialog;

import app.auth.screen.ConnectingFragment;

import com.gardeza.zalnovio.net.R;

public final class AuthConnectingDialog extends ConnectingFragment {
    public AuthConnectingDialog() {
        super(R.layout.auth_dialog_connecting);
    }
}
