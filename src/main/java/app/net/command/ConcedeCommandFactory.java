/*
 * Builds a ConcedeCommand from raw packet bytes; the single INSTANCE is the generator
 * PacketRegistry registers under id -100.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ConcedeCommandFactory extends kotlin.jvm.internal.Lambda<ConcedeCommand> implements Function1<byte[], ConcedeCommand> {
    public static final ConcedeCommandFactory INSTANCE = new ConcedeCommandFactory();

    public ConcedeCommandFactory() {
        super(1);
    }

    @Override
    public ConcedeCommand invoke(byte[] bytes) {
        // Rejects a null array by throwing, so ConcedeCommand only ever receives a real byte
        // array.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ConcedeCommand(bytes);
    }
}
