/*
 * Builds a TurnTimeCommand from raw packet bytes; PacketRegistry registers INSTANCE under id -120,
 * the same id that command passes to super.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class TurnTimeCommandFactory extends kotlin.jvm.internal.Lambda<TurnTimeCommand> implements Function1<byte[], TurnTimeCommand> {
    public static final TurnTimeCommandFactory INSTANCE = new TurnTimeCommandFactory();

    public TurnTimeCommandFactory() {
        super(1);
    }

    @Override
    public TurnTimeCommand invoke(byte[] bytes) {
        // A null array throws here, before any of the conditional flags are read.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new TurnTimeCommand(bytes);
    }
}
