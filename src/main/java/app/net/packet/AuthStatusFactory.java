package app.net.packet;

/**
 * Registered under id 45; builds an AuthStatusPacket from the raw packet bytes.
 */
public final class AuthStatusFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<byte[], AuthStatusPacket> {
    public static final AuthStatusFactory INSTANCE = new AuthStatusFactory();

    @Override
    public AuthStatusPacket invoke(byte[] bytes) {
        return new AuthStatusPacket(bytes);
    }

    public AuthStatusFactory() {
        super(1, AuthStatusPacket.class, "<init>", "<init>([B)V", 0);
    }
}
