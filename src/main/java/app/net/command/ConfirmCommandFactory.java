/*
 * Builds a ConfirmCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE as
 * the generator for id -98.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ConfirmCommandFactory extends kotlin.jvm.internal.Lambda<ConfirmCommand> implements Function1<byte[], ConfirmCommand> {
    public static final ConfirmCommandFactory INSTANCE = new ConfirmCommandFactory();

    public ConfirmCommandFactory() {
        super(1);
    }

    @Override
    public ConfirmCommand invoke(byte[] bytes) {
        // A null argument throws here instead of reaching the ConfirmCommand constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ConfirmCommand(bytes);
    }
}
