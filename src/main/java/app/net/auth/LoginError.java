/*
 * Failed login outcome with requiresAuth false, a non-null error text and a flag saying whether
 * the attempt may be retried.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class LoginError extends LoginResult {
    public final String errorText;
    public final boolean retryable;

    public LoginError(boolean retryable, String message) {
        super(false, null);
        Intrinsics.checkNotNullParameter(message, "errorText");
        this.retryable = retryable;
        this.errorText = message;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
