package app.net.packet;

/**
 * Registered under id 55; builds a UsernamePacket from the raw bytes.
 */
public final class LoginInfoFactory extends a0.r.c.i implements a0.r.b.l<byte[], UsernamePacket> {
    public static final LoginInfoFactory INSTANCE = new LoginInfoFactory();

    @Override
    public UsernamePacket h(byte[] bytes) {
        return new UsernamePacket(bytes);
    }

    public LoginInfoFactory() {
        super(1, UsernamePacket.class, "<init>", "<init>([B)V", 0);
    }
}
