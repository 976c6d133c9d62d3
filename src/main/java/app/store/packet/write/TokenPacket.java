/*
 * Outgoing request of type -85 whose body is a single token string.
 */
package app.store.packet.write;

import kotlin.jvm.internal.Intrinsics;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class TokenPacket extends BaseRequest {

    public final String token;

    public TokenPacket(String token) {
        // The second argument is token.length() * 2 + 5, so a 10-char token gives 25.
        // token.length() is evaluated before the null check, so a null token throws
        // NullPointerException at this point.
        super(-85, token.length() * 2 + 5);
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(this.token);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
