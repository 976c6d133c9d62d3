/*
 * Builds a StartPlayingCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * as the generator for id -113.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class StartPlayingCommandFactory extends kotlin.jvm.internal.Lambda<StartPlayingCommand> implements Function1<byte[], StartPlayingCommand> {
    public static final StartPlayingCommandFactory INSTANCE = new StartPlayingCommandFactory();

    public StartPlayingCommandFactory() {
        super(1);
    }

    @Override
    public StartPlayingCommand invoke(byte[] bytes) {
        // A null array throws here rather than reaching the StartPlayingCommand constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new StartPlayingCommand(bytes);
    }
}
