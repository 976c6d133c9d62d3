/*
 * Handles a server kick. One boolean read from the payload selects which disconnect reason is
 * recorded, and attach then marks the connection offline.
 */
package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.connection.ConnectionController;
import app.core2.ServicesKt;
import app.session2.Session;
import kotlin.jvm.internal.Intrinsics;

public final class KickedCommand extends BaseMessage {
    /**
     * This initializer runs after the super constructor has set payloadReader and before the null
     * check in the constructor body.
     */
    public final boolean kickedByOtherApp = payloadReader.readBoolean();

    public KickedCommand(byte[] packet) {
        super(58, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ConnectionController connection = (ConnectionController) ServicesKt.getServiceRegistry(context).getService("sl.ck");

        Session.DisconnectReason disconnectReason = kickedByOtherApp
                ? Session.DisconnectReason.KICKED_BY_OTHER_APP
                : Session.DisconnectReason.KICKED;
        connection.setAuthStatus(disconnectReason);
        connection.setOnline(false);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
