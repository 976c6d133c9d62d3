package app.net.packet;

/**
 * Registered under id 64; builds a ComboOptionPacket from the raw packet bytes.
 */
public final class ComboOptionFactory extends a0.r.c.i implements a0.r.b.l<byte[], ComboOptionPacket> {
    public static final ComboOptionFactory INSTANCE = new ComboOptionFactory();

    @Override
    public ComboOptionPacket h(byte[] bytes) {
        return new ComboOptionPacket(bytes);
    }

    public ComboOptionFactory() {
        super(1, ComboOptionPacket.class, "<init>", "<init>([B)V", 0);
    }
}
