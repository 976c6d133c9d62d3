/*
 * Singleton function that turns raw packet bytes into a new LoginResponsePacket; PacketRegistry
 * registers INSTANCE under id 56, and super(1) sets arity one.
 */
package app.net.packet;

public final class LoginCredentialsFactory extends kotlin.jvm.internal.Lambda<LoginResponsePacket> implements kotlin.jvm.functions.Function1<byte[], LoginResponsePacket> {
    public static final LoginCredentialsFactory INSTANCE = new LoginCredentialsFactory();

    @Override
    public LoginResponsePacket invoke(byte[] bytes) {
        return new LoginResponsePacket(bytes);
    }

    public LoginCredentialsFactory() {
        super(1);
    }
}
