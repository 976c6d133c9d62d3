/*
 * Message with id 28 whose payload is a boolean followed by a string. failed is the negation of
 * that boolean, so a true in the payload yields failed false.
 */
package app.net.packet;

import app.model.ErrorMessage;
import app.connection.BaseMessage;

import org.jetbrains.annotations.NotNull;

public final class ErrorPacket extends BaseMessage {
    public final ErrorMessage info;

    public ErrorPacket(@NotNull byte[] packet) {
        super(28, packet);

        info = new ErrorMessage(!payloadReader.readBoolean(), payloadReader.readString());
    }

    @Override public String toString() {
        return super.toString();
    }
}
