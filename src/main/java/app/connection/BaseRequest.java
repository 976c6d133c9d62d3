/*
 * Base for outgoing requests. It keeps a type code and, unless the expected length is negative, a
 * PacketWriter sized from that length.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRequest {
    public final int typeCode;
    public final PacketWriter writer;

    public BaseRequest(int type, int expectedLength) {
        this.typeCode = type;
        // A negative length leaves writer null. A length of 0 still creates a writer, whose
        // starting buffer holds 2 bytes.
        this.writer = expectedLength >= 0 ? new PacketWriter(expectedLength) : null;
    }

    // Bit 2 of flags selects an expected length of 0.
    public BaseRequest(int type, int expectedLength, int flags) {
        this(type, (flags & 2) != 0 ? 0 : expectedLength);
    }

    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
    }
}
