/*
 * Writes a registration form in a fixed field order: username, password, a constant -1 as a
 * variable-length number, email, then affiliate id. The reading side depends on that order.
 */
package net.priverel;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.net.auth.RegistrationData;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterInfoRequest extends BaseRequest {
    public final RegistrationData registerInfo;

    public RegisterInfoRequest(RegistrationData registerInfo) {
        super(1, 80);
        Intrinsics.checkNotNullParameter(registerInfo, "registerInfo");
        this.registerInfo = registerInfo;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        RegistrationData registerInfo = this.registerInfo;

        writer.writeString(registerInfo.username);
        writer.writeString(registerInfo.password);
        // The -1 is written whatever the registration data holds, and it always sits between the
        // password and the email.
        writer.writeVarLong(-1L);
        writer.writeString(registerInfo.email);
        writer.writeString(registerInfo.affiliateId);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
