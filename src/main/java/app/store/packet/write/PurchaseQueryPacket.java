/*
 * Outgoing request of type 112 whose entire body is the var-long 1.
 */
package app.store.packet.write;

import kotlin.jvm.internal.Intrinsics;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class PurchaseQueryPacket extends BaseRequest {

    public PurchaseQueryPacket() {
        super(112, 4);
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The body is the same constant on every call, so every query writes identical bytes.
        writer.writeVarLong(1);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
