/*
 * Reading side of a ConnectionIo. SocketLoop reads chunks into one reusable buffer, feeds each
 * chunk to a StreamAssembler and passes every queued frame to ConnectionIo.dispatchCommand. The
 * loop ends on end of stream, on any exception, or once running is false. It then closes the
 * ConnectionIo unless that is already closed.
 */
package app.net;

import app.connection.Frame;
import app.connection.StreamAssembler;
import kotlin.concurrent.ThreadsKt;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class SocketReader {


    public final byte[] buffer = new byte[32752];
    public final InputStream input;
    public final StreamAssembler parser = new StreamAssembler();

    public final ConnectionIo ioHolder;
    /**
     * Volatile, so the false that ConnectionIo.close writes from another thread is seen by the
     * loop.
     */
    public volatile boolean running;

    public final Thread thread;



    public SocketReader(ConnectionIo ioHolder, InputStream is) {
        Intrinsics.checkNotNullParameter(ioHolder, "ioHolder");
        Intrinsics.checkNotNullParameter(is, "input");
        this.ioHolder = ioHolder;
        this.input = is;



        // Created as a daemon thread named PR but not started here; the loop runs only once start
        // is called on thread.
        final Thread th = ThreadsKt.thread(false, true, null, "PR", -1, new SocketLoop(this));
        this.thread = th;
        this.running = true;

    }


    // Reads from the socket and dispatches complete frames until stopped or an error occurs
    private final class SocketLoop extends FunctionReference implements Function0 {
        @Override
        public Unit invoke() {
            loop: while (running) {
                try {
                    int length = input.read(buffer);
                    if (length < 0) break loop;

                    parser.feed(buffer, length);
                    // One chunk can complete zero, one or several frames, so the queue is drained
                    // fully before the next read.
                    while(true) {
                        if (parser.frames.isEmpty())
                            break;
                        ioHolder.dispatchCommand((Frame) parser.frames.poll());
                    }

                    continue;
                } catch (Exception e) {

                    break loop;
                }

            }

            if (!(ioHolder.closed)) {
                ioHolder.close();
            }
            return Unit.INSTANCE;
        }

        SocketLoop(SocketReader reader) {
            super(0,reader,SocketReader.class,"loop", "loop()V", 0);

        }
    }


}
