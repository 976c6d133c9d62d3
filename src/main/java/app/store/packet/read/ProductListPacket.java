/*
 * Incoming message of type 112 whose payload is a list of string pairs, decoded while the object
 * is being constructed.
 */
package app.store.packet.read;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.connection.BaseMessage;

import java.util.List;

public final class ProductListPacket extends BaseMessage {

    /**
     * Field initializers run right after super(112, packet) returns. payloadReader is therefore
     * already set, and this list is read before the null check on packet in the constructor body.
     */
    public final List<Pair<? extends String, ? extends String>> productPairs = this.payloadReader.readList(ProductPairReader.INSTANCE);

    public ProductListPacket(byte[] packet) {
        super(112, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
