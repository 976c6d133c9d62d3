package app.net.packet;

/**
 * Registered under the negative id -90; builds a CachedImagePacket from raw bytes.
 */
public final class CachedImageFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], CachedImagePacket> {
    public static final CachedImageFactory INSTANCE = new CachedImageFactory();

    @Override
    public CachedImagePacket invoke(byte[] bytes) {
        return new CachedImagePacket(bytes);
    }

    public CachedImageFactory() {
        super(1, CachedImagePacket.class, "<init>", "<init>([B)V", 0);
    }
}
