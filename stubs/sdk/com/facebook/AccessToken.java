// Stand-in for the Facebook SDK's AccessToken (com.facebook): the token string of the current
// sign-in, kept in memory.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** There is no server to refresh from: the current token stays as it is. */
    public static void refreshCurrentAccessTokenAsync() {
    }
    /** There is no server to refresh from: the callback gets the current token, or fails without one. */
    public static void refreshCurrentAccessTokenAsync(AccessTokenRefreshCallback callback) {
        if (current != null) {
            callback.OnTokenRefreshed(current);
        } else {
            callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
        }
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}
