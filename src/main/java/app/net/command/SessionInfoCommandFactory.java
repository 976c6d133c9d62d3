/*
 * Builds a SessionInfoCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id 1.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SessionInfoCommandFactory extends kotlin.jvm.internal.Lambda<SessionInfoCommand> implements Function1<byte[], SessionInfoCommand> {
    public static final SessionInfoCommandFactory INSTANCE = new SessionInfoCommandFactory();

    public SessionInfoCommandFactory() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes the single byte-array
        // argument.
        super(1);
    }

    @Override
    public SessionInfoCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SessionInfoCommand(bytes);
    }
}
