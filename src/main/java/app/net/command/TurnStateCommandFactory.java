/*
 * Builds a TurnStateCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE as
 * the generator for id -118.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class TurnStateCommandFactory extends kotlin.jvm.internal.Lambda<TurnStateCommand> implements Function1<byte[], TurnStateCommand> {
    public static final TurnStateCommandFactory INSTANCE = new TurnStateCommandFactory();

    public TurnStateCommandFactory() {
        // Arity 1 marks invoke as a one-argument function over the packet bytes.
        super(1);
    }

    @Override
    public TurnStateCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new TurnStateCommand(bytes);
    }
}
