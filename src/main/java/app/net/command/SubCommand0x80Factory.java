/*
 * Builds a LoginCommandBaseMinus128 from raw packet bytes; PacketRegistry registers the shared
 * INSTANCE under id -128, the lowest id it uses.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x80Factory
        extends kotlin.jvm.internal.Lambda<LoginCommandBaseMinus128> implements Function1<byte[], LoginCommandBaseMinus128> {
    public static final SubCommand0x80Factory INSTANCE = new SubCommand0x80Factory();

    public SubCommand0x80Factory() {
        super(1);
    }

    @Override
    public LoginCommandBaseMinus128 invoke(byte[] bytes) {
        // A null array throws here instead of reaching the constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommandBaseMinus128(bytes);
    }
}
