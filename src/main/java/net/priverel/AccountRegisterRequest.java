/*
 * Registration request that reuses RegisterRequestBase's payload writer and differs from its
 * sibling subclasses only in its type code.
 */
package net.priverel;

import app.net.auth.LoginRequest;
import kotlin.jvm.internal.Intrinsics;

public final class AccountRegisterRequest extends RegisterRequestBase {
    public AccountRegisterRequest(LoginRequest registerData) {
        super(-126, registerData, null);
        Intrinsics.checkNotNullParameter(registerData, "registerData");
    }
}
