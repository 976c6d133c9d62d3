/*
 * Registration request that shares RegisterRequestBase's payload and writer; its type code, -86,
 * is its only distinguishing data.
 */
package net.priverel;

import app.net.auth.LoginRequest;
import kotlin.jvm.internal.Intrinsics;

public final class SocialRegisterRequest extends RegisterRequestBase {
    public SocialRegisterRequest(LoginRequest registerData) {
        super(-86, registerData, null);
        Intrinsics.checkNotNullParameter(registerData, "registerData");
    }
}
