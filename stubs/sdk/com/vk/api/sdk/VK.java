// Stand-in for the VK SDK's VK entry point (com.vk.api.sdk): sign-in through VKWebViewAuthActivity,
// which hands out a token only when a test or the start command gave it one.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import java.util.Collection;

public final class VK {
    /** The request code of the sign-in screen. */
    public static final int AUTH_REQUEST_CODE = 282;
    public static final int FAILED = 1;

    private static Context appContext;

    private VK() {
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        appContext = activity.getApplicationContext();
        activity.startActivityForResult(new Intent(activity, VKWebViewAuthActivity.class), AUTH_REQUEST_CODE);
    }

    /** Takes the sign-in screen's result; false for any other request. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != AUTH_REQUEST_CODE) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(VKWebViewAuthActivity.EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onLoginFailed(FAILED);
            return true;
        }
        VKAccessToken accessToken = new VKAccessToken(token);
        if (appContext != null) {
            accessToken.save(new VKPreferencesKeyValueStorage(appContext));
        }
        callback.onLogin(accessToken);
        return true;
    }

    public static boolean isLoggedIn() {
        return appContext != null && VKAccessToken.restore(new VKPreferencesKeyValueStorage(appContext)) != null;
    }

    public static void logout() {
        if (appContext != null) {
            VKAccessToken.clear(new VKPreferencesKeyValueStorage(appContext));
        }
    }

    /** A stand-in token never expires, so the handler is never called. */
    public static void addTokenExpiredHandler(VKTokenExpiredHandler handler) {
    }
}
