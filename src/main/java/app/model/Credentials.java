/*
 * Immutable login data holding the two login flags, the username and the password;
 * LoginResponsePacket builds it from a received packet.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class Credentials {
    public final boolean rememberMe, autoLogin;
    @NotNull public final String username, password;

    public Credentials(boolean rememberMe, boolean autoLogin, @NotNull String username, @NotNull String password) {
        this.rememberMe = rememberMe;
        this.autoLogin = autoLogin;
        this.username = username;
        this.password = password;
    }

    @Override public String toString () {
        return super.toString();
    }
}
