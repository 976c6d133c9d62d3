/*
 * Serializes a credentials pair for sending. The identifier kind goes first as a variable-length
 * number, followed by the identifier and then the secret as strings. A phone identifier loses one
 * leading plus sign before it is written.
 */
package net.priverel;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.net.auth.Credentials;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest extends BaseRequest {
    public final Credentials loginRequest;

    public LoginRequest(Credentials loginRequest) {
        super(2, 48);
        Intrinsics.checkNotNullParameter(loginRequest, "loginRequest");
        this.loginRequest = loginRequest;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Credentials loginRequest = this.loginRequest;

        // The enum ordinal is what gets sent, so reordering the IdType constants changes the value
        // on the wire.
        writer.writeVarLong(loginRequest.idType.ordinal());
        if (loginRequest.idType == Credentials.IdType.PHONE) {
            String login = loginRequest.credentials.getFirst();
            Intrinsics.checkNotNullParameter(login, "phone");

            // Example: "+123" is written as "123". Only the first character is checked, so "++123"
            // becomes "+123", and an empty phone string throws from charAt(0).
            if (login.charAt(0) == '+') {
                login = login.substring(1);
                Intrinsics.checkNotNullExpressionValue(login, "(this as java.lang.String).substring(startIndex)");
            }
            writer.writeString(login);
        } else {
            writer.writeString(loginRequest.credentials.getFirst());
        }
        writer.writeString(loginRequest.credentials.getSecond());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
