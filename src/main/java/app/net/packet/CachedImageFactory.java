/*
 * Singleton function that turns raw packet bytes into a new TimedSlotResponse; PacketRegistry
 * registers INSTANCE under id -90, and super(1) sets arity one.
 */
package app.net.packet;

public final class CachedImageFactory extends kotlin.jvm.internal.Lambda<TimedSlotResponse> implements kotlin.jvm.functions.Function1<byte[], TimedSlotResponse> {
    public static final CachedImageFactory INSTANCE = new CachedImageFactory();

    @Override
    public TimedSlotResponse invoke(byte[] bytes) {
        return new TimedSlotResponse(bytes);
    }

    public CachedImageFactory() {
        super(1);
    }
}
