// Stand-in for Google Sign-In's account screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity).
// There is no Google here: it answers at once with the id token a test or the start command gave it
// (grantedToken, or the system property standin.google.token), and with a cancel when it has none.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_TOKEN = "id_token";
    public static String grantedToken = System.getProperty("standin.google.token");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (grantedToken != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, grantedToken));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
