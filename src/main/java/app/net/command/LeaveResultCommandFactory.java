/*
 * Builds a LeaveResultCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id -95.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class LeaveResultCommandFactory extends kotlin.jvm.internal.Lambda<LeaveResultCommand> implements Function1<byte[], LeaveResultCommand> {
    public static final LeaveResultCommandFactory INSTANCE = new LeaveResultCommandFactory();

    public LeaveResultCommandFactory() {
        // Arity 1 marks invoke as taking the single byte-array argument.
        super(1);
    }

    @Override
    public LeaveResultCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new LeaveResultCommand(bytes);
    }
}
