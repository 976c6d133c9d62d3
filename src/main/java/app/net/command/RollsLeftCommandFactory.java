/*
 * Builds a RollsLeftCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id -93, matching that command's own super call.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class RollsLeftCommandFactory extends kotlin.jvm.internal.Lambda<RollsLeftCommand> implements Function1<byte[], RollsLeftCommand> {
    public static final RollsLeftCommandFactory INSTANCE = new RollsLeftCommandFactory();

    public RollsLeftCommandFactory() {
        super(1);
    }

    @Override
    public RollsLeftCommand invoke(byte[] bytes) {
        // A null array throws before construction.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new RollsLeftCommand(bytes);
    }
}
