/*
 * Reads a CachedImage from the packet: an inverted flag, a name, and then an id and a byte array,
 * which are present only when a second flag is true.
 */
package app.net.packet;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.model.CachedImage;

public final class OptionalDataResponse extends BaseMessage {
    
    public final CachedImage info;
    
    public OptionalDataResponse(byte[] packet) {
        super(100, packet);
        PacketReader payload;
        payload = this.payloadReader;
        boolean state;
        // The wire boolean is negated, so true on the wire becomes false in CachedImage.
        state = !payload.readBoolean();
        String name;
        name = payload.readString();
        CachedImage image;
        if (payload.readBoolean()) {
            int id = payload.readInt();
            byte[] bytes = payload.readBytes();
            image = new CachedImage(state, name, id, bytes);
        } else {
            // Without the optional part, the image gets id 0 and an empty array, never null.
            image = new CachedImage(state, name, 0, new byte[0]);
        }
        this.info = image;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
}
