/*
 * Immutable user profile value with a username, active and verified flags, and a text; the
 * constructor rejects a null username or a null text.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    public final boolean active;
    public final String userText;
    public final String username;
    public final boolean verified;

    public UserInfo(String username, boolean active, boolean verified, String userText) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userText, "userText");
        this.username = username;
        this.active = active;
        this.verified = verified;
        this.userText = userText;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
