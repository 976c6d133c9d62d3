/*
 * Builds a HeartbeatCommand from raw packet bytes; the shared INSTANCE is what PacketRegistry
 * registers for id -102.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class HeartbeatCommandFactory extends kotlin.jvm.internal.Lambda<HeartbeatCommand> implements Function1<byte[], HeartbeatCommand> {
    public static final HeartbeatCommandFactory INSTANCE = new HeartbeatCommandFactory();

    public HeartbeatCommandFactory() {
        super(1);
    }

    @Override
    public HeartbeatCommand invoke(byte[] bytes) {
        // A null array throws here rather than reaching the HeartbeatCommand constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new HeartbeatCommand(bytes);
    }
}
