package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.core2.ServicesKt;
import kotlin.jvm.internal.Intrinsics;
import net.priverel.HeartbeatResponse;

/**
 * Kind 29 ping from the server. Handling it always sends a HeartbeatResponse back through the
 * command bus.
 */
final public class HeartbeatCommand extends BaseMessage {
    public HeartbeatCommand(byte[] packet) {
        super(29, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ServicesKt.getServiceRegistry(context).getCommandBus().send(new HeartbeatResponse());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
