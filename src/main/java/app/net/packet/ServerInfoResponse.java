/*
 * Parses a ServerInfo holding a name, an int code and an optional message, after checking a
 * leading int.
 */
package app.net.packet;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.model.ServerInfo;

public final class ServerInfoResponse extends BaseMessage {
    
    public final ServerInfo serverInfo;
    
    public ServerInfoResponse(byte[] packet) {
        super(65, packet);
        ServerInfo info;
        PacketReader payload;
        payload = this.payloadReader;
        // A leading int other than 0 throws IllegalArgumentException, so only zero lets parsing
        // continue.
        if (!(payload.readInt() == 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        String name = this.payloadReader.readString();
        int code = this.payloadReader.readInt();
        String message;
        // The message is null unless its presence flag is true.
        message = this.payloadReader.readBoolean() ? this.payloadReader.readString() : null;
        info = new ServerInfo(name, code, message);
        this.serverInfo = info;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
}
