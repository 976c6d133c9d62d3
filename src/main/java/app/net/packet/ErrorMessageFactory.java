package app.net.packet;

/**
 * Registered under id 99; builds an ErrorMessagePacket from the raw packet bytes.
 */
public final class ErrorMessageFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], ErrorMessagePacket> {
    public static final ErrorMessageFactory INSTANCE = new ErrorMessageFactory();

    @Override
    public ErrorMessagePacket invoke(byte[] bytes) {
        return new ErrorMessagePacket(bytes);
    }

    public ErrorMessageFactory() {
        super(1, ErrorMessagePacket.class, "<init>", "<init>([B)V", 0);
    }
}
