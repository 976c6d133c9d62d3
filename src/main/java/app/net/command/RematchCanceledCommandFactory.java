/*
 * Builds a RematchCanceledCommand from raw packet bytes; PacketRegistry registers the shared
 * INSTANCE under id -107.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class RematchCanceledCommandFactory extends kotlin.jvm.internal.Lambda<RematchCanceledCommand> implements Function1<byte[], RematchCanceledCommand> {
    public static final RematchCanceledCommandFactory INSTANCE = new RematchCanceledCommandFactory();

    public RematchCanceledCommandFactory() {
        super(1);
    }

    @Override
    public RematchCanceledCommand invoke(byte[] bytes) {
        // Null input throws here, before the RematchCanceledCommand constructor parses anything.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new RematchCanceledCommand(bytes);
    }
}
