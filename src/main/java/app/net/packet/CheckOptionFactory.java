package app.net.packet;

/**
 * Registered under id 85; builds a NotificationPacket, which also declares id 85.
 */
public final class CheckOptionFactory extends a0.r.c.i implements a0.r.b.l<byte[], NotificationPacket> {
    public static final CheckOptionFactory INSTANCE = new CheckOptionFactory();

    @Override
    public NotificationPacket h(byte[] bytes) {
        return new NotificationPacket(bytes);
    }

    public CheckOptionFactory() {
        super(1, NotificationPacket.class, "<init>", "<init>([B)V", 0);
    }
}
