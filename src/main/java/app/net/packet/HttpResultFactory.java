package app.net.packet;

/**
 * Registered under id 43; builds an HttpResultPacket from the raw packet bytes.
 */
public final class HttpResultFactory extends a0.r.c.i implements a0.r.b.l<byte[], HttpResultPacket> {
    public static final HttpResultFactory INSTANCE = new HttpResultFactory();

    @Override
    public HttpResultPacket h(byte[] bytes) {
        return new HttpResultPacket(bytes);
    }

    public HttpResultFactory() {
        super(1, HttpResultPacket.class, "<init>", "<init>([B)V", 0);
    }
}
