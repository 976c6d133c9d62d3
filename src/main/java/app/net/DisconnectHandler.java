package app.net;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class DisconnectHandler extends FunctionReference implements Function0 {
    public DisconnectHandler(ConnectionManager manager) {
        super(0, manager, ConnectionManager.class, "onDisconnect", "onDisconnect()V", 0);
    }


    @Override
    public Unit invoke() {
        // Clears the pending ping, then calls stopMonitoring, whose body runs only while stopped
        // is false.
        ConnectionManager connectionManager = (ConnectionManager) this.receiver;
        connectionManager.waitingForPong = false;
        connectionManager.stopMonitoring();
        return Unit.INSTANCE;
    }
}
