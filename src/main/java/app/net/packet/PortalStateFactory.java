package app.net.packet;

/**
 * Registered under id 65; builds a PortalStatePacket from the raw packet bytes.
 */
public final class PortalStateFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], PortalStatePacket> {
    public static final PortalStateFactory INSTANCE = new PortalStateFactory();

    @Override
    public PortalStatePacket invoke(byte[] bytes) {
        return new PortalStatePacket(bytes);
    }

    public PortalStateFactory() {
        super(1, PortalStatePacket.class, "<init>", "<init>([B)V", 0);
    }
}
