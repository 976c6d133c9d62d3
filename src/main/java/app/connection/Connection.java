/*
 * Service contract for a link that can be opened and closed, sends a list of raw byte packets, and
 * reports each change of ConnectionState to its observers.
 */
package app.connection;

import app.core2.Service;
import app.ui.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface Connection extends Service {
    void close();
    void connect();
    Observable<Function1<ConnectionState, Unit>> stateObservable();
    void writePackets(List<byte[]> packets);

    enum ConnectionState {
        NOT_CONNECTED, CONNECTING, CONNECTED;
    }
}
