/*
 * Builds a PlayerListCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * as the generator for id -122.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class PlayerListCommandFactory extends kotlin.jvm.internal.Lambda<PlayerListCommand> implements Function1<byte[], PlayerListCommand> {
    public static final PlayerListCommandFactory INSTANCE = new PlayerListCommandFactory();

    public PlayerListCommandFactory() {
        super(1);
    }

    @Override
    public PlayerListCommand invoke(byte[] bytes) {
        // A null array throws here rather than reaching the PlayerListCommand constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new PlayerListCommand(bytes);
    }
}
