/*
 * Social-login handler for Google logins. It sets the session from the token stored under
 * "k.cr_gt" and skips it when that token is missing or empty. Every other login source goes to the
 * superclass, and observeContext always throws IllegalStateException.
 */
package app.billing;

import android.content.Context;

import app.core2.AuthSession;
import app.portal.ui.SocialLoginHandler;

public final class GooglePaymentPlugin extends SocialLoginHandler {
    public GooglePaymentPlugin() {
        super(false);
    }

    @Override
    public void observeContext(Context context) {
        throw new IllegalStateException();
    }

    @Override
    public void onSocialLogin(AuthSession.LoginSource origin) {
        if (origin == AuthSession.LoginSource.GOOGLE) {
            String token = getPreferences().getString("k.cr_gt");
            if (token == null) token = "";
            if (token.length() > 0) {
                AuthSession.setSession$default(this, origin, token, null, 4, null);
            }
        } else {
            super.onSocialLogin(origin);
        }
    }
}
