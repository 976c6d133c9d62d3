/*
 * Builds a TableUpdateCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE
 * under id -112.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class TableUpdateCommandFactory extends kotlin.jvm.internal.Lambda<TableUpdateCommand> implements Function1<byte[], TableUpdateCommand> {
    public static final TableUpdateCommandFactory INSTANCE = new TableUpdateCommandFactory();

    public TableUpdateCommandFactory() {
        super(1);
    }

    @Override
    public TableUpdateCommand invoke(byte[] bytes) {
        // Null input throws here rather than reaching the TableUpdateCommand constructor.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new TableUpdateCommand(bytes);
    }
}
