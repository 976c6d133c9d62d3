/*
 * Singleton function that turns raw packet bytes into a new OptionalDataResponse; PacketRegistry
 * registers INSTANCE under id 100, and super(1) sets arity one.
 */
package app.net.packet;

public final class TierFactory extends kotlin.jvm.internal.Lambda<OptionalDataResponse> implements kotlin.jvm.functions.Function1<byte[], OptionalDataResponse> {
    public static final TierFactory INSTANCE = new TierFactory();

    @Override
    public OptionalDataResponse invoke(byte[] bytes) {
        return new OptionalDataResponse(bytes);
    }

    public TierFactory() {
        super(1);
    }
}
