package app.net.packet;

/**
 * Registered under id 100; builds a TierPacket from raw bytes.
 */
public final class TierFactory extends a0.r.c.i implements a0.r.b.l<byte[], TierPacket> {
    public static final TierFactory INSTANCE = new TierFactory();

    @Override
    public TierPacket h(byte[] bytes) {
        return new TierPacket(bytes);
    }

    public TierFactory() {
        super(1, TierPacket.class, "<init>", "<init>([B)V", 0);
    }
}
