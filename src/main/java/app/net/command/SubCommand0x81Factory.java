/*
 * Builds a LoginCommandMinus127 from raw packet bytes; the shared INSTANCE is what PacketRegistry
 * registers for id -127.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x81Factory
        extends kotlin.jvm.internal.Lambda<LoginCommandMinus127> implements Function1<byte[], LoginCommandMinus127> {
    public static final SubCommand0x81Factory INSTANCE = new SubCommand0x81Factory();

    public SubCommand0x81Factory() {
        // Arity 1 marks invoke as taking one argument for the Kotlin runtime.
        super(1);
    }

    @Override
    public LoginCommandMinus127 invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LoginCommandMinus127(bytes);
    }
}
