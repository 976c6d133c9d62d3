/*
 * Incoming type-29 message whose attach step replies at once by sending a HeartbeatResponse
 * through the command bus found in the service registry.
 */
package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.core2.ServicesKt;
import app.session2.CommandBus;
import kotlin.jvm.internal.Intrinsics;
import net.priverel.HeartbeatResponse;

final public class HeartbeatCommand extends BaseMessage {
    public HeartbeatCommand(byte[] packet) {
        super(29, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ((CommandBus) ServicesKt.getServiceRegistry(context).getService("sl.cb")).sendPacket(new HeartbeatResponse());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
