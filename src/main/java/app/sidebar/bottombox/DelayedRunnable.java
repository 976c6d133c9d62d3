/*
 * Runnable that asks the controller's fragment scheduler to postDelayed with a delay value of 440.
 */
package app.sidebar.bottombox;

public final class DelayedRunnable implements Runnable {
    public final SidebarController controller;

    public DelayedRunnable(SidebarController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.fragment.scheduler.postDelayed(440L);
    }
}
