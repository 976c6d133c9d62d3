/*
 * Message with id 56, read in order as rememberMe, a second boolean stored negated as autoLogin,
 * then username and password. The reads must keep this order to match the payload.
 */
package app.net.packet;

import app.model.Credentials;
import app.connection.BaseMessage;

import org.jetbrains.annotations.NotNull;

public final class LoginResponsePacket extends BaseMessage {
    public final Credentials info;

    public LoginResponsePacket(@NotNull byte[] packet) {
        super(56, packet);

        info = new Credentials(payloadReader.readBoolean(), !payloadReader.readBoolean(), payloadReader.readString(), payloadReader.readString());
    }

    @Override public String toString() {
        return super.toString();
    }
}
