/*
 * Registration outcome: a Status with success false that carries a non-null reason text.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterFailed extends Status {
    public final String registerFailReason;

    public RegisterFailed(String reason) {
        super(false);
        Intrinsics.checkNotNullParameter(reason, "registerFailReason");
        this.registerFailReason = reason;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
