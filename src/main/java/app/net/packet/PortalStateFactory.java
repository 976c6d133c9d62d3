/*
 * Singleton function that turns raw packet bytes into a new ServerInfoResponse; PacketRegistry
 * registers INSTANCE under id 65, and super(1) sets arity one.
 */
package app.net.packet;

public final class PortalStateFactory extends kotlin.jvm.internal.Lambda<ServerInfoResponse> implements kotlin.jvm.functions.Function1<byte[], ServerInfoResponse> {
    public static final PortalStateFactory INSTANCE = new PortalStateFactory();

    @Override
    public ServerInfoResponse invoke(byte[] bytes) {
        return new ServerInfoResponse(bytes);
    }

    public PortalStateFactory() {
        super(1);
    }
}
