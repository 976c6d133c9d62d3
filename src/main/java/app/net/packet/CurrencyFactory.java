package app.net.packet;

/**
 * Registered under id 28; builds an ErrorPacket from the raw bytes.
 */
public final class CurrencyFactory extends a0.r.c.i implements a0.r.b.l<byte[], ErrorPacket> {
    public static final CurrencyFactory INSTANCE = new CurrencyFactory();

    @Override
    public ErrorPacket h(byte[] bytes) {
        return new ErrorPacket(bytes);
    }

    public CurrencyFactory() {
        super(1, ErrorPacket.class, "<init>", "<init>([B)V", 0);
    }
}
