/*
 * Keeps the connection's output stream together with the ConnectionIo that owns it. Both must be
 * non-null, and the class defines no methods.
 */
package app.net;

import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SocketWriter {
    public final ConnectionIo ioHolder;

    public final OutputStream out;

    public SocketWriter(ConnectionIo ioHolder, OutputStream out) {
        Intrinsics.checkNotNullParameter(ioHolder, "ioHolder");
        Intrinsics.checkNotNullParameter(out, "out");
        this.ioHolder = ioHolder;
        this.out = out;
    }
}
