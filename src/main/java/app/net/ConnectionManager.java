package app.net;

import android.content.Context;
import android.os.Handler;
import app.core2.ServicesKt;
import net.sytatec.HeartbeatResponseCommand;
import app.session2.Session;
import app.session2.SessionController;
import app.ui.ExpiringTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import net.priverel.HeartbeatRequest;

/**
 * Heartbeat watchdog: sends a ping after 10 s with no commands, and gives up on the session when
 * no pong arrives before retryPolicy expires.
 */
public final class ConnectionManager {


    public final Session keeper;
    public final SessionController commandBus;
    public final Handler handler = new Handler();
    public boolean waitingForPong;
    public boolean stopped;
    public final ExpiringTimer retryPolicy;


    public ConnectionManager(Context view, Session keeper, SessionController commBus) {
        this.retryPolicy = new ExpiringTimer(0, 0, 1000 * 10, 3);
        Intrinsics.checkNotNullParameter(view, "context");
        Intrinsics.checkNotNullParameter(keeper, "connectionKeeper");
        Intrinsics.checkNotNullParameter(commBus, "commandBus");
        this.keeper = keeper;
        this.commandBus = commBus;
        // Starts stopped, so checkConnection returns at once and reschedules nothing.
        this.stopped = true;
    }


    // Sends a ping after 10 s of silence and gives up on the connection when the pong does not arrive in time
    public static final void checkConnection(final ConnectionManager manager) {

        if (!manager.stopped) {
            if (manager.waitingForPong) {
                // If the timer restarted at send time has expired, the session is marked unchecked
                // and no further check is scheduled.
                if (manager.retryPolicy.isExpired()) {
                    manager.waitingForPong = false;
                    manager.keeper.setOnline(false);
                    return;
                }

            } else if (System.currentTimeMillis() - manager.commandBus.lastCommandTime > (10 * 1000)) {
                // Restarted before the flag is set and the ping is sent, so expiry counts from
                // this ping.
                manager.retryPolicy.restart();
                manager.waitingForPong = true;
                manager.commandBus.sendPacket(new HeartbeatRequest());
            }
            // Rechecks every 3000 ms, so an expiry is seen up to about 3 s late.
            manager.handler.postDelayed(new ConnectionMonitorRepeatTask(manager), 3000);
        }
    }


    /**
     * The body runs only while stopped is false and sets it to true, so the handlers that the
     * start registered are removed once and repeat calls do nothing.
     */
    public final void stopMonitoring() {
        if (!this.stopped) {
            this.stopped = true;
            final class DisconnectCallback extends FunctionReference implements Function0 {
                public DisconnectCallback(ConnectionManager manager) {
                    super(0, manager, ConnectionManager.class, "onDisconnect", "onDisconnect()V", 0);
                }

                @Override
                public Unit invoke() {
                    ConnectionManager connectionManager = (ConnectionManager) this.receiver;
                    connectionManager.waitingForPong = false;
                    connectionManager.stopMonitoring();
                    return Unit.INSTANCE;
                }
            }
            // A state change on the session resets waitingForPong and calls back into
            // stopMonitoring.
            this.keeper.getStateLiveData().removeObservers(new DisconnectCallback(this));

            final class PongCallback extends FunctionReference implements Function1 {
                public PongCallback(ConnectionManager manager) {
                    super(1, manager, ConnectionManager.class, "onPongCommand", "onPongCommand(Lcom/fenbeza/network/in/InPongCommand;)V", 0);
                }

                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Object cmd) {
                    Intrinsics.checkNotNullParameter(cmd, "p1");
                    ((ConnectionManager) this.receiver).waitingForPong = false;
                    return Unit.INSTANCE;
                }
            }
            // Removes the subscription that clears waitingForPong on any heartbeat response.
            this.commandBus.unsubscribe(new PongCallback(this));
        }
    }



}
