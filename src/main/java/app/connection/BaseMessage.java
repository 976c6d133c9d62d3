/*
 * Base for received messages. The constructor wraps the raw bytes in a PacketReader that
 * subclasses can read from, and records whether any bytes arrived.
 */
package app.connection;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMessage {
    public final boolean hasPayload;
    public final PacketReader payloadReader;

    public BaseMessage(int message, byte[] source) {
        Intrinsics.checkNotNullParameter(source, "packet");
        this.payloadReader = new PacketReader(source);
        // A zero-length array gives false, and so does the empty array that the flags constructor
        // substitutes.
        this.hasPayload = source.length != 0;
    }

    // Bit 2 of flags selects an empty payload.
    public BaseMessage(int message, byte[] source, int flags) {
        this(message, (flags & 2) != 0 ? new byte[0] : source);
    }

    public void attach(Context context) {
        // Only the null check runs here.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
