package app.net.packet;

/**
 * Registered under id 43; builds an HttpResultPacket from the raw packet bytes.
 */
public final class HttpResultFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], HttpResultPacket> {
    public static final HttpResultFactory INSTANCE = new HttpResultFactory();

    @Override
    public HttpResultPacket invoke(byte[] bytes) {
        return new HttpResultPacket(bytes);
    }

    public HttpResultFactory() {
        super(1, HttpResultPacket.class, "<init>", "<init>([B)V", 0);
    }
}
