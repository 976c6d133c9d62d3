/*
 * Singleton function that turns raw packet bytes into a new ShutdownWarningCommand; PacketRegistry
 * registers INSTANCE under id 43, and super(1) sets arity one.
 */
package app.net.packet;

public final class HttpResultFactory extends kotlin.jvm.internal.Lambda<ShutdownWarningCommand> implements kotlin.jvm.functions.Function1<byte[], ShutdownWarningCommand> {
    public static final HttpResultFactory INSTANCE = new HttpResultFactory();

    @Override
    public ShutdownWarningCommand invoke(byte[] bytes) {
        return new ShutdownWarningCommand(bytes);
    }

    public HttpResultFactory() {
        super(1);
    }
}
