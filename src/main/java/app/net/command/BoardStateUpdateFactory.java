/*
 * Turns raw packet bytes into a BoardStateUpdate, and PacketRegistry registers the shared INSTANCE
 * under id -121 so the same object is reused for that id.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class BoardStateUpdateFactory extends kotlin.jvm.internal.Lambda<BoardStateUpdate> implements Function1<byte[], BoardStateUpdate> {
    public static final BoardStateUpdateFactory INSTANCE = new BoardStateUpdateFactory();

    public BoardStateUpdateFactory() {
        super(1);
    }

    @Override
    public BoardStateUpdate invoke(byte[] bytes) {
        // A null array throws here, before the BoardStateUpdate constructor ever sees it.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new BoardStateUpdate(bytes);
    }
}
