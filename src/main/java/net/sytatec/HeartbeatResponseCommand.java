/*
 * Incoming type-30 message with no parsing or attach override; it only lets CommandFactory accept
 * replies to outgoing heartbeats.
 */
package net.sytatec;

import app.connection.BaseMessage;
import kotlin.jvm.internal.Intrinsics;

final public class HeartbeatResponseCommand extends BaseMessage {
    public HeartbeatResponseCommand(byte[] packet) {
        super(30, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
