/*
 * Singleton function that turns raw packet bytes into a new RetryCountResponse; PacketRegistry
 * registers INSTANCE under id 111, and super(1) sets arity one.
 */
package app.net.packet;

public final class IdentifierFactory extends kotlin.jvm.internal.Lambda<RetryCountResponse> implements kotlin.jvm.functions.Function1<byte[], RetryCountResponse> {
    public static final IdentifierFactory INSTANCE = new IdentifierFactory();

    @Override
    public RetryCountResponse invoke(byte[] bytes) {
        return new RetryCountResponse(bytes);
    }

    public IdentifierFactory() {
        super(1);
    }
}
