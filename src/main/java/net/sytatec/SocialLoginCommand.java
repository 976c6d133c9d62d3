/*
 * Parses a social-login reply in its constructor. On success the username is read and passed,
 * together with the reader, to the subclass's createAuthResult. On failure a retryable flag and
 * the error text become a LoginError.
 */
package net.sytatec;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.net.auth.LoginInfo;
import app.net.auth.LoginError;
import app.net.auth.LoginResult;
import app.net.auth.LoginSuccess;
import kotlin.jvm.internal.Intrinsics;

public abstract class SocialLoginCommand extends BaseMessage {
    public final LoginResult socialAuthResult;

    public abstract LoginInfo createAuthResult(PacketReader packetReader, String userName);

    public SocialLoginCommand(int type, byte[] packet) {
        super(type, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");

        PacketReader payloadReader = this.payloadReader;

        boolean ok = payloadReader.readBoolean();
        // createAuthResult is called during this superclass constructor, before any subclass
        // fields are set. The username argument is read first, so the reader it receives is
        // positioned just after the username.
        socialAuthResult = ok
                ? new LoginSuccess(createAuthResult(payloadReader, payloadReader.readString()))
                : new LoginError(payloadReader.readBoolean(), payloadReader.readString());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
