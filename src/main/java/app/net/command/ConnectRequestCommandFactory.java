/*
 * Builds a ConnectRequestCommand from raw packet bytes, and PacketRegistry registers the shared
 * INSTANCE under id 2, one of its few positive ids.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class ConnectRequestCommandFactory extends kotlin.jvm.internal.Lambda<ConnectRequestCommand> implements Function1<byte[], ConnectRequestCommand> {
    public static final ConnectRequestCommandFactory INSTANCE = new ConnectRequestCommandFactory();

    public ConnectRequestCommandFactory() {
        super(1);
    }

    @Override
    public ConnectRequestCommand invoke(byte[] bytes) {
        // The null check runs first, so a null array throws before ConnectRequestCommand is
        // constructed.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new ConnectRequestCommand(bytes);
    }
}
