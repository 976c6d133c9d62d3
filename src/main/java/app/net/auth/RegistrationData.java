/*
 * Holds the four values a registration needs: username, password, email and affiliate id. Each is
 * checked for null, and affID is stored as affiliateId.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationData {
    public final String affiliateId;
    public final String email;
    public final String password;
    public final String username;

    public RegistrationData(String username, String password, String email, String affID) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(affID, "affID");
        this.username = username;
        this.password = password;
        this.email = email;
        this.affiliateId = affID;
    }
}
