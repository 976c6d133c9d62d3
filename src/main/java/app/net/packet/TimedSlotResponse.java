/*
 * Consumes a slot section from the payload: a presence flag and, when it is true, two strings, a
 * count of minutes and a boolean.
 */
package app.net.packet;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.model.SessionConfig;

public final class TimedSlotResponse extends BaseMessage {
    
    public TimedSlotResponse(byte[] packet) {
        super(-90, packet);
        // The slot data is read from the packet but not kept.
        if (this.payloadReader.readBoolean()) {
            PacketReader reader = this.payloadReader;
            // The int is multiplied by 60 * 1000 and added to the current time, so 5 gives now
            // plus 300000 ms.
            new SessionConfig(reader.readString(), reader.readString(), System.currentTimeMillis() + reader.readInt() * 60 * 1000, reader.readBoolean());
        } else {
            SessionConfig.Companion companion = SessionConfig.Companion;
            SessionConfig empty = SessionConfig.DEFAULT;
        }
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
