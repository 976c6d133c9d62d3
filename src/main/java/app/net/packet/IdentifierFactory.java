package app.net.packet;

/**
 * Registered under id 111; builds an IdentifierPacket from the raw packet bytes.
 */
public final class IdentifierFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], IdentifierPacket> {
    public static final IdentifierFactory INSTANCE = new IdentifierFactory();

    @Override
    public IdentifierPacket invoke(byte[] bytes) {
        return new IdentifierPacket(bytes);
    }

    public IdentifierFactory() {
        super(1, IdentifierPacket.class, "<init>", "<init>([B)V", 0);
    }
}
