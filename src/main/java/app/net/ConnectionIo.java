/*
 * Joins a socket to the protocol through a SocketWriter on the output stream and a SocketReader on
 * the input stream. The reader passes each complete frame to dispatchCommand, which builds a
 * message with the protocol's command factory and queues it on the protocol's command bus. The
 * closed flag is set once by close, after which frames are dropped and repeat closes do nothing.
 */
package app.net;

import app.connection.BaseMessage;
import app.connection.Connection;
import app.connection.Frame;
import app.session2.CommandBus;
import kotlin.concurrent.ThreadsKt;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionIo {
    public final ProtocolImpl protocol;

    public final Socket socket;
    public final SocketWriter writer;

    public final SocketReader reader;
    public boolean closed;

    public ConnectionIo(ProtocolImpl proto, Socket socket, InputStream input, OutputStream output) {

        Intrinsics.checkNotNullParameter(proto, "protocol");
        Intrinsics.checkNotNullParameter(socket, "socket");
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        this.protocol = proto;
        this.socket = socket;


        this.writer = new SocketWriter(this, output);
        this.reader = new SocketReader(this, input);
    }


    public final void dispatchCommand(Frame commandData) {
        Intrinsics.checkNotNullParameter(commandData, "commandData");
        // Frames that still arrive after close are dropped, not queued.
        if (!this.closed) {
            ProtocolImpl protocol = this.protocol;
            BaseMessage message;
            try {
                // An exception from the factory propagates to the caller; in SocketReader's loop
                // it ends reading and leads to close.
                message = protocol.getCommandFactory().createCommand(commandData);
            } catch (Exception e) {
                throw e;
            }
            protocol.getCommandBus().queueCommand(message);
        }
    }

    public final synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            // Closes the socket on a separate thread
            final class CloseSocket extends Lambda<Unit> implements Function0<Unit> {
                CloseSocket() {
                    super(0);
                }

                @Override
                public Unit invoke() {


                    ConnectionIo connectionIo = ConnectionIo.this;
                    try {
                        connectionIo.socket.close();
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    return Unit.INSTANCE;
                }
            }

            // Starts a new non-daemon thread at once, so close returns without waiting on
            // socket.close, and any Throwable that call throws is caught on that thread.
            ThreadsKt.thread(true, false, null, null, -1, new CloseSocket());
            // Stops the read loop at its next check; a read already blocked ends when the closed
            // socket makes it throw.
            this.reader.running = false;
            this.protocol.setState(Connection.ConnectionState.NOT_CONNECTED);
        }
    }
}
