/*
 * Handles a server message that carries a list of named URLs. The constructor reads a count and
 * then key/value string pairs. attach hands the resulting map to the connection controller and
 * advances the controller's state.
 */
package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.connection.ConnectionController;
import app.connection.PacketReader;
import app.connection.ServerUrls;
import app.core2.ServicesKt;
import app.ui.StrictMap;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GameUrlsCommand extends BaseMessage {
    public final StrictMap<String, String> urls;

    public GameUrlsCommand(byte[] packet) {
        super(93, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader payloadReader = this.payloadReader;

        // The count is read before the lambda runs, and each call of the lambda consumes two
        // strings, the key first and then the value.
        StrictMap<String, String> mapping = new StrictMap<>(payloadReader.readInt(), (Integer it) -> {
            String key = payloadReader.readString();
            String value = payloadReader.readString();
            return new Pair<>(key, value);
        });
        urls = mapping;
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The controller is fetched from the service registry under this key, and the result is
        // cast without any check.
        final ConnectionController connection = (ConnectionController) ServicesKt.getServiceRegistry(context).getService("sl.ck");
        ServerUrls gameUrls = new ServerUrls(urls);
        connection.setConnectionSettings(gameUrls);

        // A nonzero lastObservedTime in the credentials storage moves the connection straight to
        // CONNECTED; zero leaves it waiting for credentials supplied from outside.
        ConnectionController.ConnectionState state = connection.getCredentialsStorage().lastObservedTime != 0L
                ? ConnectionController.ConnectionState.CONNECTED
                : ConnectionController.ConnectionState.WAITING_FOR_EXTERNAL_CREDENTIALS;

        connection.setState(state);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
