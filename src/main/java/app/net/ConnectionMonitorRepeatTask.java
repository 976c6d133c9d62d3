/*
 * Runnable that runs one ConnectionManager.checkConnection pass, which posts a new instance every
 * 3000 ms until stopped is true.
 */
package app.net;

public final class ConnectionMonitorRepeatTask implements Runnable {



    public final ConnectionManager monitor;



    public ConnectionMonitorRepeatTask(ConnectionManager monitor) {

        this.monitor = monitor;
    }

    @Override
    public final void run() {
        app.net.ConnectionManager.checkConnection(this.monitor);
    }
}
