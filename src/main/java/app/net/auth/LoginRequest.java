/*
 * Holds the fields of a login request: username, access token, email, expiry time and affiliate
 * code.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    public final String accessToken;
    public final String affCode;
    public final String email;
    public final long expiresAt;
    public final String username;

    public LoginRequest(String username, String accessToken, String email, long expiresAt, String affCode, int flags) {
        // Bit 8 of flags forces expiresAt to 0, and bit 16 forces an empty affCode. Both happen
        // before the null checks, so with flags 24 a null affCode is accepted and stored as an
        // empty string.
        if ((flags & 8) != 0) {
            expiresAt = 0;
        }
        String affCode2 = (flags & 16) != 0 ? "" : affCode;

        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(affCode2, "affCode");

        this.username = username;
        this.accessToken = accessToken;
        this.email = email;
        this.expiresAt = expiresAt;
        this.affCode = affCode2;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
