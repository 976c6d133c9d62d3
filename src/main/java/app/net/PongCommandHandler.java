/*
 * Function reference bound to a ConnectionManager. Invoking it with any non-null command clears
 * waitingForPong; the command's contents are ignored. As a result, the next checkConnection pass
 * does not mark the session offline.
 */
package app.net;

import net.sytatec.HeartbeatResponseCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class PongCommandHandler extends FunctionReference implements Function1 {
    public PongCommandHandler(ConnectionManager manager) {
        super(1, manager, ConnectionManager.class, "onPongCommand", "onPongCommand(Lcom/fenbeza/network/in/InPongCommand;)V", 0);
    }


    @Override
    public Unit invoke(Object cmd) {
        Intrinsics.checkNotNullParameter(cmd, "p1");
        ((ConnectionManager) this.receiver).waitingForPong = false;
        return Unit.INSTANCE;
    }
}
