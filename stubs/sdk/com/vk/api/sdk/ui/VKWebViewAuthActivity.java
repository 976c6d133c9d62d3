// Stand-in for the VK SDK's sign-in screen (com.vk.api.sdk.ui.VKWebViewAuthActivity). There is no
// VK here: it answers at once with the token a test or the start command gave it (grantedToken, or
// the system property standin.vk.token), and with a cancel when it has none.
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class VKWebViewAuthActivity extends Activity {
    public static final String EXTRA_TOKEN = "access_token";
    public static String grantedToken = System.getProperty("standin.vk.token");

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
