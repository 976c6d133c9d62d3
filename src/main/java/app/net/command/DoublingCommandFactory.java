/*
 * Builds a DoublingCommand from raw packet bytes; the shared INSTANCE is the generator
 * PacketRegistry registers for id -119.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class DoublingCommandFactory extends kotlin.jvm.internal.Lambda<DoublingCommand> implements Function1<byte[], DoublingCommand> {
    public static final DoublingCommandFactory INSTANCE = new DoublingCommandFactory();

    public DoublingCommandFactory() {
        super(1);
    }

    @Override
    public DoublingCommand invoke(byte[] bytes) {
        // Rejects a null array by throwing, so DoublingCommand always gets real bytes.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new DoublingCommand(bytes);
    }
}
