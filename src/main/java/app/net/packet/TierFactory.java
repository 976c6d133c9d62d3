package app.net.packet;

/**
 * Registered under id 100; builds a TierPacket from raw bytes.
 */
public final class TierFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], TierPacket> {
    public static final TierFactory INSTANCE = new TierFactory();

    @Override
    public TierPacket invoke(byte[] bytes) {
        return new TierPacket(bytes);
    }

    public TierFactory() {
        super(1, TierPacket.class, "<init>", "<init>([B)V", 0);
    }
}
