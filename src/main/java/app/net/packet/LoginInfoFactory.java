/*
 * Singleton function that turns raw packet bytes into a new UsernamePacket; PacketRegistry
 * registers INSTANCE under id 55, and super(1) sets arity one.
 */
package app.net.packet;

public final class LoginInfoFactory extends kotlin.jvm.internal.Lambda<UsernamePacket> implements kotlin.jvm.functions.Function1<byte[], UsernamePacket> {
    public static final LoginInfoFactory INSTANCE = new LoginInfoFactory();

    @Override
    public UsernamePacket invoke(byte[] bytes) {
        return new UsernamePacket(bytes);
    }

    public LoginInfoFactory() {
        super(1);
    }
}
