/*
 * Shared base for registration requests: each subclass supplies only a type code, and this class
 * writes the common payload of username, access token, expiry, email and affiliate code, in that
 * order.
 */
package net.priverel;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.net.auth.LoginRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RegisterRequestBase extends BaseRequest {
    public final LoginRequest registerData;

    /**
     * Subclasses null-check registerData only after this constructor has run, so the field is
     * already stored when their check fires.
     */
    public RegisterRequestBase(int type, LoginRequest registerData, DefaultConstructorMarker marker) {
        super(type, 512);
        this.registerData = registerData;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        LoginRequest loginRequest = this.registerData;

        writer.writeString(loginRequest.username);
        writer.writeString(loginRequest.accessToken);
        // The expiry is written as a variable-length number, unlike the string fields around it.
        writer.writeVarLong(loginRequest.expiresAt);
        writer.writeString(loginRequest.email);
        writer.writeString(loginRequest.affCode);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
