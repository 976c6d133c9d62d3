/*
 * Registration request that uses the shared RegisterRequestBase payload; only its type code, -128,
 * differs from its sibling subclasses.
 */
package net.priverel;

import app.net.auth.LoginRequest;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterRequest extends RegisterRequestBase {
    public RegisterRequest(LoginRequest registerData) {
        super(-128, registerData, null);
        Intrinsics.checkNotNullParameter(registerData, "registerData");
    }
}
