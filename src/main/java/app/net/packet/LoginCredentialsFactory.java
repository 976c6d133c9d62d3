package app.net.packet;

/**
 * Registered under id 56; builds a LoginResponsePacket, whose constructor also declares 56.
 */
public final class LoginCredentialsFactory extends a0.r.c.i implements a0.r.b.l<byte[], LoginResponsePacket> {
    public static final LoginCredentialsFactory INSTANCE = new LoginCredentialsFactory();

    @Override
    public LoginResponsePacket h(byte[] bytes) {
        return new LoginResponsePacket(bytes);
    }

    public LoginCredentialsFactory() {
        super(1, LoginResponsePacket.class, "<init>", "<init>([B)V", 0);
    }
}
