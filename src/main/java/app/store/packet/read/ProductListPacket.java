package app.store.packet.read;

import a0.g;
import a0.r.c.j;

import app.connection.BaseMessage;

import java.util.List;

public final class ProductListPacket extends BaseMessage {

    /**
     * This initializer runs after the super constructor, so payloadReader is already set. The
     * payload is a list of string pairs.
     */
    public final List<g<String, String>> productPairs = this.payloadReader.readList(ProductPairReader.INSTANCE);

    public ProductListPacket(byte[] packet) {
        super(112, packet);
        j.e(packet, "packet");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
