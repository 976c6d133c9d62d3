/*
 * Reply callback for the lobby ping query: it completes its Stage when a GameJoinPacket arrives
 * and does nothing when the reply is null, which leaves the stage open. The request packet must be
 * non-null but is otherwise ignored.
 */
package app.splash.handlers;

import app.wizard.Stage;
import game.heartbeat.PingPacket;
import game.packet.GameJoinPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda<Unit> implements Function2<PingPacket, GameJoinPacket, Unit> {
    public final Stage dialog;

    @Override
    public Unit invoke(PingPacket request, GameJoinPacket response) {
        this.handle((PingPacket)request, (GameJoinPacket)response);
        return Unit.INSTANCE;
    }

    public final void handle(PingPacket request, GameJoinPacket result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        if (result != null) {
            this.dialog.complete();
        }

    }

    public ResultHandler(Stage dialog) {
        super(2);
        this.dialog = dialog;
    }
}
