/*
 * Builds a ResumeCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE under
 * id -105.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ResumeCommandFactory extends kotlin.jvm.internal.Lambda<ResumeCommand> implements Function1<byte[], ResumeCommand> {
    public static final ResumeCommandFactory INSTANCE = new ResumeCommandFactory();

    public ResumeCommandFactory() {
        // Arity 1 marks invoke as a one-argument function for the Kotlin runtime.
        super(1);
    }

    @Override
    public ResumeCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ResumeCommand(bytes);
    }
}
