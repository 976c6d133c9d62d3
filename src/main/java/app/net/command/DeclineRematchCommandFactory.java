/*
 * Builds a DeclineRematchCommand from raw packet bytes; PacketRegistry registers the shared
 * INSTANCE as the generator for id -108.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class DeclineRematchCommandFactory extends kotlin.jvm.internal.Lambda<DeclineRematchCommand> implements Function1<byte[], DeclineRematchCommand> {
    public static final DeclineRematchCommandFactory INSTANCE = new DeclineRematchCommandFactory();

    public DeclineRematchCommandFactory() {
        super(1);
    }

    @Override
    public DeclineRematchCommand invoke(byte[] bytes) {
        // A null array throws here, before the DeclineRematchCommand constructor reads anything.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new DeclineRematchCommand(bytes);
    }
}
