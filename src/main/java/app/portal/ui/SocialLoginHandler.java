package app.portal.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AuthSession;

import e.c.a.a.n;
import e.f.i;
import e.f.j0.v;
import e.f.y_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class SocialLoginHandler extends AuthSession {

    public SocialLoginHandler(final boolean autoLogin) {
        super(autoLogin);
    }

    @Override
    public void clearSession() {
        // Cases follow the ordinal of LoginSource, so reordering its constants changes which
        // branch runs. Any other source throws IllegalStateException.
        switch (this.source.ordinal()) {
            case 2: {
                // Facebook logout: clear the current token and profile, then disable express login
                v loginManager = v.a();
                e.f.a.E(null);
                y_2.y(null);
                SharedPreferences.Editor editor = loginManager.c.edit();
                editor.putBoolean("express_login_allowed", false);
                editor.apply();
                break;
            }
            case 3: {
                e.c.a.a.b.d();
                break;
            }
            case 4: {
                // Removes only the value stored under this key. Nothing else is cleared for this
                // source.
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
        // Unlike onLogout, sources without a case are ignored here.
        switch (loginSource.ordinal()) {

            case 2: {
                final e.f.a accessToken = e.f.a.y();
                // An existing token logs in at once. Otherwise the callback below waits for one.
                if (null != accessToken) {
                    final String token = accessToken.n;
                    Intrinsics.checkNotNullExpressionValue(token, "it.token");
                    AuthSession.loginWithToken((AuthSession)this, LoginSource.FACEBOOK, token, null, 4, null);
                } else {
                    final e.f.a.b callback = new e.f.a.b() {
                        @Override
                        public void b(e.f.a accessToken) {
                            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
                            final AuthSession handler = SocialLoginHandler.this;
                            final String token = accessToken.n;
                            Intrinsics.checkNotNullExpressionValue(token, "accessToken.token");
                            AuthSession.loginWithToken(handler, LoginSource.FACEBOOK, token, null, 4, null);
                        }

                        @Override
                        public void a(i exception) {
                            Intrinsics.checkNotNullParameter(exception, "exception");
                        }
                    };
                    e.f.c.a().b(callback);
                }
                break;
            }

            case 3: {
                final Context context = this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                final e.c.a.a.r.a vkToken = e.c.a.a.r.a.a(new n(context, null, 2));
                // Login runs only when both the token and its value are non-null. Otherwise
                // nothing happens.
                if (vkToken != null) {
                    final String d = vkToken.d;
                    if (d != null) {
                        AuthSession.loginWithToken((AuthSession)this, LoginSource.VK, d, null, 4, null);
                    }
                }
                break;
            }

        }
    }
}
