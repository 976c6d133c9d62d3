/*
 * Builds a LoginCommandMinus87 from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id -87.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0xA9Factory
        extends kotlin.jvm.internal.Lambda<LoginCommandMinus87> implements Function1<byte[], LoginCommandMinus87> {
    public static final SubCommand0xA9Factory INSTANCE = new SubCommand0xA9Factory();

    public SubCommand0xA9Factory() {
        super(1);
    }

    @Override
    public LoginCommandMinus87 invoke(byte[] bytes) {
        // A null array throws here, before LoginCommandMinus87 parses anything.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommandMinus87(bytes);
    }
}
