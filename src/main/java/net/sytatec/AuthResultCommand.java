/*
 * Parses an authentication reply in its constructor. A leading success flag either defers to the
 * subclass's createAuthResult or produces a RegisterFailed holding the server's error text.
 */
package net.sytatec;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.net.auth.RegisterFailed;
import app.net.auth.Status;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthResultCommand extends BaseMessage {
    public final Status authResult;

    public abstract Status createAuthResult();

    public AuthResultCommand(byte[] packet) {
        super(1, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader payloadReader = this.payloadReader;

        Status result;
        if (payloadReader.readBoolean()) {
            // createAuthResult runs inside this superclass constructor, before any subclass fields
            // are initialized, so implementations must not rely on their own instance state.
            result = createAuthResult();
        } else {
            // a flag precedes the error text and is skipped
            payloadReader.readBoolean();
            result = new RegisterFailed(payloadReader.readString());
        }
        authResult = result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
