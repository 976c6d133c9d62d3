/*
 * Builds a TimerCommand from raw packet bytes; the shared INSTANCE is what PacketRegistry
 * registers for id -124.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class TimerCommandFactory extends kotlin.jvm.internal.Lambda<TimerCommand> implements Function1<byte[], TimerCommand> {
    public static final TimerCommandFactory INSTANCE = new TimerCommandFactory();

    public TimerCommandFactory() {
        super(1);
    }

    @Override
    public TimerCommand invoke(byte[] bytes) {
        // A null array throws before TimerCommand is constructed.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new TimerCommand(bytes);
    }
}
