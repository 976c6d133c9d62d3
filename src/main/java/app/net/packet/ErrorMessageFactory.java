/*
 * Singleton function that turns raw packet bytes into a new PortalPageResponse; PacketRegistry
 * registers its INSTANCE under id 99, and super(1) sets arity one.
 */
package app.net.packet;

public final class ErrorMessageFactory extends kotlin.jvm.internal.Lambda<PortalPageResponse> implements kotlin.jvm.functions.Function1<byte[], PortalPageResponse> {
    public static final ErrorMessageFactory INSTANCE = new ErrorMessageFactory();

    @Override
    public PortalPageResponse invoke(byte[] bytes) {
        return new PortalPageResponse(bytes);
    }

    public ErrorMessageFactory() {
        super(1);
    }
}
