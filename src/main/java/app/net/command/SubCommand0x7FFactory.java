/*
 * Builds a LoginCommand127 from raw packet bytes; PacketRegistry registers the shared INSTANCE of
 * this factory under id 127.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x7FFactory
        extends kotlin.jvm.internal.Lambda<LoginCommand127> implements Function1<byte[], LoginCommand127> {
    public static final SubCommand0x7FFactory INSTANCE = new SubCommand0x7FFactory();

    public SubCommand0x7FFactory() {
        super(1);
    }

    @Override
    public LoginCommand127 invoke(byte[] bytes) {
        // Null input throws before LoginCommand127 is constructed.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommand127(bytes);
    }
}
