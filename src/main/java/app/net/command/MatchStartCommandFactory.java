/*
 * Builds a MatchStartCommand from raw packet bytes; the shared INSTANCE is the generator
 * PacketRegistry registers for id -111.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class MatchStartCommandFactory extends kotlin.jvm.internal.Lambda<MatchStartCommand> implements Function1<byte[], MatchStartCommand> {
    public static final MatchStartCommandFactory INSTANCE = new MatchStartCommandFactory();

    public MatchStartCommandFactory() {
        super(1);
    }

    @Override
    public MatchStartCommand invoke(byte[] bytes) {
        // A null array throws here, so MatchStartCommand never receives null.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new MatchStartCommand(bytes);
    }
}
