/*
 * Builds a CubeOfferCommand from raw packet bytes; the shared INSTANCE is what PacketRegistry
 * registers for id -104.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class CubeOfferCommandFactory extends kotlin.jvm.internal.Lambda<CubeOfferCommand> implements Function1<byte[], CubeOfferCommand> {
    public static final CubeOfferCommandFactory INSTANCE = new CubeOfferCommandFactory();

    public CubeOfferCommandFactory() {
        // Arity 1 marks this as a one-argument function for the Kotlin runtime.
        super(1);
    }

    @Override
    public CubeOfferCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new CubeOfferCommand(bytes);
    }
}
