/*
 * Builds a GameSettingsCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id -106.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class GameSettingsCommandFactory extends kotlin.jvm.internal.Lambda<GameSettingsCommand> implements Function1<byte[], GameSettingsCommand> {
    public static final GameSettingsCommandFactory INSTANCE = new GameSettingsCommandFactory();

    public GameSettingsCommandFactory() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument.
        super(1);
    }

    @Override
    public GameSettingsCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new GameSettingsCommand(bytes);
    }
}
