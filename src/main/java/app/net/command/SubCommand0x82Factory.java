/*
 * Builds a LoginCommandBaseMinus126 from raw packet bytes; PacketRegistry registers the shared
 * INSTANCE as the generator for id -126.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x82Factory
        extends kotlin.jvm.internal.Lambda<LoginCommandBaseMinus126> implements Function1<byte[], LoginCommandBaseMinus126> {
    public static final SubCommand0x82Factory INSTANCE = new SubCommand0x82Factory();

    public SubCommand0x82Factory() {
        super(1);
    }

    @Override
    public LoginCommandBaseMinus126 invoke(byte[] bytes) {
        // Rejects a null array by throwing, so the constructor always receives real bytes.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommandBaseMinus126(bytes);
    }
}
