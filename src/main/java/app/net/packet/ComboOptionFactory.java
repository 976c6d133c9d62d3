/*
 * Singleton function that turns raw packet bytes into a new MenuListResponse; PacketRegistry
 * registers INSTANCE under id 64, and super(1) sets arity one.
 */
package app.net.packet;

public final class ComboOptionFactory extends kotlin.jvm.internal.Lambda<MenuListResponse> implements kotlin.jvm.functions.Function1<byte[], MenuListResponse> {
    public static final ComboOptionFactory INSTANCE = new ComboOptionFactory();

    @Override
    public MenuListResponse invoke(byte[] bytes) {
        return new MenuListResponse(bytes);
    }

    public ComboOptionFactory() {
        super(1);
    }
}
