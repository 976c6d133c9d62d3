package app.net.packet;

/**
 * Registered under id 64; builds a ComboOptionPacket from the raw packet bytes.
 */
public final class ComboOptionFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], ComboOptionPacket> {
    public static final ComboOptionFactory INSTANCE = new ComboOptionFactory();

    @Override
    public ComboOptionPacket invoke(byte[] bytes) {
        return new ComboOptionPacket(bytes);
    }

    public ComboOptionFactory() {
        super(1, ComboOptionPacket.class, "<init>", "<init>([B)V", 0);
    }
}
