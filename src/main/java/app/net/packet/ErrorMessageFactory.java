package app.net.packet;

/**
 * Registered under id 99; builds an ErrorMessagePacket from the raw packet bytes.
 */
public final class ErrorMessageFactory extends a0.r.c.i implements a0.r.b.l<byte[], ErrorMessagePacket> {
    public static final ErrorMessageFactory INSTANCE = new ErrorMessageFactory();

    @Override
    public ErrorMessagePacket h(byte[] bytes) {
        return new ErrorMessagePacket(bytes);
    }

    public ErrorMessageFactory() {
        super(1, ErrorMessagePacket.class, "<init>", "<init>([B)V", 0);
    }
}
