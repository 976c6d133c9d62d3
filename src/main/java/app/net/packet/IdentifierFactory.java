package app.net.packet;

/**
 * Registered under id 111; builds an IdentifierPacket from the raw packet bytes.
 */
public final class IdentifierFactory extends a0.r.c.i implements a0.r.b.l<byte[], IdentifierPacket> {
    public static final IdentifierFactory INSTANCE = new IdentifierFactory();

    @Override
    public IdentifierPacket h(byte[] bytes) {
        return new IdentifierPacket(bytes);
    }

    public IdentifierFactory() {
        super(1, IdentifierPacket.class, "<init>", "<init>([B)V", 0);
    }
}
