/*
 * Message with id 55, read as two booleans, rememberMe then autoLogin, followed by the username.
 * Unlike LoginResponsePacket, neither boolean is negated.
 */
package app.net.packet;

import app.model.LoginInfo;
import app.connection.BaseMessage;

import org.jetbrains.annotations.NotNull;

public final class UsernamePacket extends BaseMessage {
    public final LoginInfo info;

    public UsernamePacket(@NotNull byte[] packet) {
        super(55, packet);

        info = new LoginInfo(payloadReader.readBoolean(), payloadReader.readBoolean(), payloadReader.readString());
    }

    @Override public String toString() {
        return super.toString();
    }
}
