/*
 * Singleton function that turns raw packet bytes into a new ErrorPacket; PacketRegistry registers
 * INSTANCE under id 28, and super(1) sets arity one.
 */
package app.net.packet;

public final class CurrencyFactory extends kotlin.jvm.internal.Lambda<ErrorPacket> implements kotlin.jvm.functions.Function1<byte[], ErrorPacket> {
    public static final CurrencyFactory INSTANCE = new CurrencyFactory();

    @Override
    public ErrorPacket invoke(byte[] bytes) {
        return new ErrorPacket(bytes);
    }

    public CurrencyFactory() {
        super(1);
    }
}
