/*
 * Builds a LoginCommandBaseMinus86 from raw packet bytes; the shared INSTANCE is the generator
 * PacketRegistry registers for id -86.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0xAAFactory
        extends kotlin.jvm.internal.Lambda<LoginCommandBaseMinus86> implements Function1<byte[], LoginCommandBaseMinus86> {
    public static final SubCommand0xAAFactory INSTANCE = new SubCommand0xAAFactory();

    public SubCommand0xAAFactory() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument.
        super(1);
    }

    @Override
    public LoginCommandBaseMinus86 invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommandBaseMinus86(bytes);
    }
}
