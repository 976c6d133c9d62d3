/*
 * Successful login outcome that carries a non-null LoginInfo and sets requiresAuth to true.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccess extends LoginResult {
    public final LoginInfo loginInfo;

    public LoginSuccess(LoginInfo loginInfo) {
        super(true, null);
        Intrinsics.checkNotNullParameter(loginInfo, "loginInfo");
        this.loginInfo = loginInfo;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
