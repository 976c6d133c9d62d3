/*
 * Sends one timestamp as a variable-length number under type 94; the value is written exactly as
 * given.
 */
package net.priverel;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TimestampRequest extends BaseRequest {
    public final long timestamp;

    /**
     * Any long is accepted here, including zero and negative values.
     */
    public TimestampRequest(long timestamp) {
        super(94, 6);
        this.timestamp = timestamp;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarLong(timestamp);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
