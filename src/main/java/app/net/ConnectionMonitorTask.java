/*
 * Runnable that runs one checkConnection pass for its monitor; that pass then reschedules itself
 * through ConnectionMonitorRepeatTask.
 */
package app.net;

public final class ConnectionMonitorTask implements Runnable {



    public final ConnectionManager monitor;


    public ConnectionMonitorTask(ConnectionManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        app.net.ConnectionManager.checkConnection(this.monitor);
    }
}
