package app.net.packet;

/**
 * Registered under id 65; builds a PortalStatePacket from the raw packet bytes.
 */
public final class PortalStateFactory extends a0.r.c.i implements a0.r.b.l<byte[], PortalStatePacket> {
    public static final PortalStateFactory INSTANCE = new PortalStateFactory();

    @Override
    public PortalStatePacket h(byte[] bytes) {
        return new PortalStatePacket(bytes);
    }

    public PortalStateFactory() {
        super(1, PortalStatePacket.class, "<init>", "<init>([B)V", 0);
    }
}
