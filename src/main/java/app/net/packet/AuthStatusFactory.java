package app.net.packet;

/**
 * Registered under id 45; builds an AuthStatusPacket from the raw packet bytes.
 */
public final class AuthStatusFactory extends a0.r.c.i implements a0.r.b.l<byte[], AuthStatusPacket> {
    public static final AuthStatusFactory INSTANCE = new AuthStatusFactory();

    @Override
    public AuthStatusPacket h(byte[] bytes) {
        return new AuthStatusPacket(bytes);
    }

    public AuthStatusFactory() {
        super(1, AuthStatusPacket.class, "<init>", "<init>([B)V", 0);
    }
}
