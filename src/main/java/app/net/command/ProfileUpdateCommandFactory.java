/*
 * Builds a ProfileUpdateCommand from raw packet bytes; the shared INSTANCE is what PacketRegistry
 * registers for id -110.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ProfileUpdateCommandFactory
        extends kotlin.jvm.internal.Lambda<ProfileUpdateCommand> implements Function1<byte[], ProfileUpdateCommand> {
    public static final ProfileUpdateCommandFactory INSTANCE = new ProfileUpdateCommandFactory();

    public ProfileUpdateCommandFactory() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument, the packet
        // bytes.
        super(1);
    }

    @Override
    public ProfileUpdateCommand invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ProfileUpdateCommand(bytes);
    }
}
