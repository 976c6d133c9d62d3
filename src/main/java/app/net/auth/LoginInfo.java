/*
 * Base for login details that fixes a username, the options and a push token at construction. Each
 * of the three must be non-null, and LoginSuccess carries an instance of this type.
 */
package app.net.auth;

import app.settings.options.Options;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginInfo {
    public final Options options;
    public final String pushToken;
    public final String username;

    public LoginInfo(String username, Options options, String pushToken) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        this.username = username;
        this.options = options;
        this.pushToken = pushToken;
    }
}
