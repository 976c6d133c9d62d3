/*
 * Builds a DoubleAgreedCommand from raw packet bytes, and PacketRegistry registers INSTANCE under
 * id -117, the same id that command passes to its super constructor.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class DoubleAgreedCommandFactory extends kotlin.jvm.internal.Lambda<DoubleAgreedCommand> implements Function1<byte[], DoubleAgreedCommand> {
    public static final DoubleAgreedCommandFactory INSTANCE = new DoubleAgreedCommandFactory();

    public DoubleAgreedCommandFactory() {
        super(1);
    }

    @Override
    public DoubleAgreedCommand invoke(byte[] bytes) {
        // Null input throws before any payload parsing starts.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new DoubleAgreedCommand(bytes);
    }
}
