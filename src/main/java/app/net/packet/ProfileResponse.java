/*
 * Builds a PlayerProfile from a fixed sequence of payload fields: four longs, a variable-length
 * long, an int, a status, a boolean, an int and another variable-length long.
 */
package app.net.packet;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.core.AppUtilsKt;
import app.model.PlayerProfile;

public final class ProfileResponse extends BaseMessage {
    
    public final PlayerProfile profile;
    
    public ProfileResponse(byte[] packet) {
        super(45, packet);
        PacketReader payload;
        // AppUtilsKt.readPlayerStatus reads from this same reader, so its position among the
        // arguments is part of the layout.
        payload = this.payloadReader;
        // The arguments are read from the packet in this order.
        this.profile = new PlayerProfile(payload.readLong(), payload.readLong(), payload.readLong(), payload.readLong(),
               payload.readVarLong(), payload.readInt(), AppUtilsKt.readPlayerStatus(payload), payload.readBoolean(),
               payload.readInt(), payload.readVarLong());
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
