/*
 * Opens Google's account screen for a result under REQUEST_CODE. When that result comes back, it
 * moves state from STARTED to SIGNED_IN, CANCELED or FAILED. On success the account's id token is
 * stored in the auth session before the session's login is called.
 */
package client.core.app.signin.google;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import app.core.AppContext;
import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;
import client.game.app.features.google.GoogleAuthProvider;

/**
 * Google sign-in through Play services: signIn() opens Google's account screen, and its id token
 * becomes the session (source GOOGLE), which the connection then sends to the server.
 */
public final class GoogleSignInHandler extends GoogleAuthProvider {
    public static final int REQUEST_CODE = 9001;
    public final AppContext activity;
    public final GoogleSignInClient client;

    public GoogleSignInHandler(AppContext activity, String webClientId) {
        this.activity = activity;
        // Requesting the id token with the web client id is what makes the signed-in account carry
        // one. Without requestIdToken, getIdToken returns null.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .build();
        this.client = GoogleSignIn.getClient(activity, options);
    }

    @Override
    public void signIn() {
        state = State.STARTED;
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /**
     * Takes the result of the account screen; false for any other request.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            state = State.SIGNED_IN;
            AuthSession session = ServiceLocatorKt.getServiceLocator(activity).getAuthSession();
            // The session is set before login is called, so the token is already in place when
            // login runs.
            AuthSession.setSession$default(session, AuthSession.LoginSource.GOOGLE, account.getIdToken(), null, 4, null);
            ServiceLocatorKt.getServiceLocator(activity).getSession().login();
        } catch (ApiException e) {
            // A user who backs out gives status CANCELED and is kept apart from every other error,
            // which all count as FAILED.
            state = e.getStatusCode() == CommonStatusCodes.CANCELED ? State.CANCELED : State.FAILED;
        }
        // This returns true even on failure, because the request code was this handler's.
        return true;
    }
}
