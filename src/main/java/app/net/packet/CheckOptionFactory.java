/*
 * Singleton function that turns raw packet bytes into a new NotificationPacket; PacketRegistry
 * registers INSTANCE under id 85, and super(1) sets arity one.
 */
package app.net.packet;

public final class CheckOptionFactory extends kotlin.jvm.internal.Lambda<NotificationPacket> implements kotlin.jvm.functions.Function1<byte[], NotificationPacket> {
    public static final CheckOptionFactory INSTANCE = new CheckOptionFactory();

    @Override
    public NotificationPacket invoke(byte[] bytes) {
        return new NotificationPacket(bytes);
    }

    public CheckOptionFactory() {
        super(1);
    }
}
