/*
 * Wraps the ChatCommand constructor as a one-argument Kotlin function over packet bytes, and
 * PacketRegistry registers INSTANCE under id -99.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ChatCommandFactory extends kotlin.jvm.internal.Lambda<ChatCommand> implements Function1<byte[], ChatCommand> {
    public static final ChatCommandFactory INSTANCE = new ChatCommandFactory();

    public ChatCommandFactory() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes a single argument.
        super(1);
    }

    @Override
    public ChatCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ChatCommand(bytes);
    }
}
