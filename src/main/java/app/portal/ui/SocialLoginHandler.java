/*
 * AuthSession subclass that connects the Facebook and VK SDKs to the session. onSocialLogin turns
 * an existing or refreshed SDK token into a session. clearSession logs out of the SDK or drops a
 * stored key, depending on the current source. Both methods branch on the source's ordinal, so
 * their case numbers must stay aligned with the declaration order of LoginSource.
 */
package app.portal.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AuthSession;

import com.vk.api.sdk.VK;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.vk.api.sdk.VKPreferencesKeyValueStorage;
import com.vk.api.sdk.auth.VKAccessToken;

import kotlin.jvm.internal.Intrinsics;

public abstract class SocialLoginHandler extends AuthSession {

    public SocialLoginHandler(final boolean autoLogin) {
        super(autoLogin);
    }

    @Override
    public void clearSession() {
        // Ordinals other than 2, 3 and 4 throw IllegalStateException, so this must not run for a
        // session whose source has another ordinal.
        switch (this.source.ordinal()) {
            case 2: {
                // Facebook logout: clear the current token and profile, then disable express login
                LoginManager.getInstance().logOut();
                break;
            }
            case 3: {
                VK.logout();
                break;
            }
            case 4: {
                // Removes only the "k.cr_gt" preference; no SDK call is made for this source.
                this.getPreferences().remove("k.cr_gt");
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public void onSocialLogin(final LoginSource loginSource) {
        Intrinsics.checkNotNullParameter(loginSource, "origin");
        // Ordinals other than 2 and 3 match no case and leave the session unchanged.
        switch (loginSource.ordinal()) {

            case 2: {
                final AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (null != accessToken) {
                    final String token = accessToken.getToken();
                    Intrinsics.checkNotNullExpressionValue(token, "it.token");
                    // In Kotlin's setSession$default bridge, mask 4 leaves the third parameter at
                    // its default value; the trailing null is the unused marker argument.
                    AuthSession.setSession$default((AuthSession)this, LoginSource.FACEBOOK, token, null, 4, null);
                } else {
                    // With no cached token the SDK refreshes asynchronously, and the session is
                    // set later in OnTokenRefreshed, after this method has already returned.
                    final AccessToken.AccessTokenRefreshCallback callback = new AccessToken.AccessTokenRefreshCallback() {
                        @Override
                        public void OnTokenRefreshed(AccessToken accessToken) {
                            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
                            final AuthSession handler = SocialLoginHandler.this;
                            final String token = accessToken.getToken();
                            Intrinsics.checkNotNullExpressionValue(token, "accessToken.token");
                            AuthSession.setSession$default(handler, LoginSource.FACEBOOK, token, null, 4, null);
                        }

                        @Override
                        public void OnTokenRefreshFailed(FacebookException exception) {
                            // On failure no session is set.
                            Intrinsics.checkNotNullParameter(exception, "exception");
                        }
                    };
                    AccessToken.refreshCurrentAccessTokenAsync(callback);
                }
                break;
            }

            case 3: {
                final Context context = this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Restores the token that the VK SDK stored in preferences; a missing token, or
                // one whose access string is null, sets nothing.
                final VKAccessToken vkToken = VKAccessToken.restore(new VKPreferencesKeyValueStorage(context));
                if (vkToken != null) {
                    final String d = vkToken.getAccessToken();
                    if (d != null) {
                        AuthSession.setSession$default((AuthSession)this, LoginSource.VK, d, null, 4, null);
                    }
                }
                break;
            }

        }
    }
}
