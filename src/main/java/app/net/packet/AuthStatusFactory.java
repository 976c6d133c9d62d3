/*
 * Singleton function that turns raw packet bytes into a new ProfileResponse. PacketRegistry
 * registers its INSTANCE under id 45, and super(1) declares arity one.
 */
package app.net.packet;

public final class AuthStatusFactory extends kotlin.jvm.internal.Lambda<ProfileResponse> implements kotlin.jvm.functions.Function1<byte[], ProfileResponse> {
    public static final AuthStatusFactory INSTANCE = new AuthStatusFactory();

    @Override
    public ProfileResponse invoke(byte[] bytes) {
        return new ProfileResponse(bytes);
    }

    public AuthStatusFactory() {
        super(1);
    }
}
