/*
 * Builds a ValidationCommand from raw packet bytes; the shared INSTANCE is the generator
 * PacketRegistry registers for id -115.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ValidationCommandFactory extends kotlin.jvm.internal.Lambda<ValidationCommand> implements Function1<byte[], ValidationCommand> {
    public static final ValidationCommandFactory INSTANCE = new ValidationCommandFactory();

    public ValidationCommandFactory() {
        super(1);
    }

    @Override
    public ValidationCommand invoke(byte[] bytes) {
        // Rejects a null array by throwing, so ValidationCommand never receives null.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ValidationCommand(bytes);
    }
}
