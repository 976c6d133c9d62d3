/*
 * Outgoing request with no payload: the constructor passes two fixed values to BaseRequest, and
 * toString only defers to the base class.
 */
package game.heartbeat;

import kotlin.jvm.internal.Intrinsics;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class PingPacket extends BaseRequest {
    public PingPacket() {
        super(-71, 4);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void write(PacketWriter packetWriter) {
        // No fields are written; the method only rejects a null writer.
        Intrinsics.checkNotNullParameter(packetWriter, "writer");
    }
}
