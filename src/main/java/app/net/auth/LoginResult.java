/*
 * Base of login outcomes: LoginSuccess passes true for requiresAuth, while LoginCancelled and
 * LoginError pass false.
 */
package app.net.auth;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginResult {
    public final boolean requiresAuth;

    public LoginResult(boolean requiresAuth, DefaultConstructorMarker defaultConstructorMarker) {
        this.requiresAuth = requiresAuth;
    }
}
