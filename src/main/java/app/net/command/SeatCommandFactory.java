/*
 * Builds a SeatCommand from raw packet bytes; the shared INSTANCE is what PacketRegistry registers
 * for id -103.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SeatCommandFactory extends kotlin.jvm.internal.Lambda<SeatCommand> implements Function1<byte[], SeatCommand> {
    public static final SeatCommandFactory INSTANCE = new SeatCommandFactory();

    public SeatCommandFactory() {
        super(1);
    }

    @Override
    public SeatCommand invoke(byte[] bytes) {
        // Rejects a null array by throwing before the SeatCommand constructor runs.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SeatCommand(bytes);
    }
}
