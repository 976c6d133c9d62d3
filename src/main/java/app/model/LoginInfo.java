/*
 * Immutable login flags and a username with no password; UsernamePacket builds it from message id
 * 55.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class LoginInfo {
    public final boolean rememberMe, autoLogin;
    @NotNull public final String username;

    public LoginInfo(boolean rememberMe, boolean autoLogin, @NotNull String username) {
        this.rememberMe = rememberMe;
        this.autoLogin = autoLogin;
        this.username = username;
    }
}
