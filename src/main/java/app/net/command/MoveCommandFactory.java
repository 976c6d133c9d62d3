/*
 * Builds a MoveCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE under
 * id -114.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class MoveCommandFactory extends kotlin.jvm.internal.Lambda<MoveCommand> implements Function1<byte[], MoveCommand> {
    public static final MoveCommandFactory INSTANCE = new MoveCommandFactory();

    public MoveCommandFactory() {
        super(1);
    }

    @Override
    public MoveCommand invoke(byte[] bytes) {
        // Rejects a null array by throwing before construction.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new MoveCommand(bytes);
    }
}
