/*
 * Receives the Graph me response after a Facebook login and opens the app session with the login's
 * access token and the fetched email.
 */
package app.auth.social;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;

import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;

import org.json.JSONObject;

public final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookAuthHandler.FacebookCallback owner;
    public final LoginResult loginResult;

    @Override
    public final void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        String email;
        try {
            if (jSONObject != null) {
                jSONObject.getString("name");
            }
            // A null response object and a missing email both end as an empty string, so
            // setSession never gets a null email.
            email = jSONObject != null ? jSONObject.getString("email") : null;
            email = email != null ? email : "";

        } catch (Exception exception) {
            // A parse failure only shows a short snackbar with the exception message, or "error"
            // when it has none; the login still goes on below.
            Snackbar.make(owner.owner.activity.findViewById(android.R.id.content),
                    exception.getMessage() != null ? exception.getMessage() : "error",
                    Snackbar.LENGTH_SHORT).show();
            email = "";
        }
        AuthSession accountManager = owner.owner.accountManager;

        AuthSession.LoginSource loginSource = AuthSession.LoginSource.FACEBOOK;
        AccessToken aToken = loginResult.getAccessToken();
        String token = aToken.getToken();
        // The token comes from the original LoginResult, not the response, so the session is set
        // even when the response carried no data.
        accountManager.setSession(loginSource, token, email);

        ServiceLocatorKt.getServiceLocator(owner.owner.activity).getSession().login();
    }

    public FacebookMeCallback(FacebookAuthHandler.FacebookCallback callback, LoginResult result) {
        owner = callback;
        loginResult = result;
    }
}
