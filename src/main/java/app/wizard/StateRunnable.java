/*
 * Deferred state change for a wizard, posted to the main-thread handler by Wizard.setState so that
 * the follow-up state is set only after the current callbacks have returned.
 */
package app.wizard;

public final class StateRunnable implements Runnable {
    /**
     * Typed Object and cast to Wizard in run, so a non-wizard fails there with ClassCastException.
     */
    public final Object wizard;

    @Override
    public final void run() {
        PageHistory.State stopped = PageHistory.State.STOPPED;
        // Kinds 0 and 1 stop the wizard, kind 2 disposes it.
        switch (this.kind) {
            case 0:
                ((Wizard)this.wizard).setState(stopped);
                return;
            case 1:
                ((Wizard)this.wizard).setState(stopped);
                return;
            case 2:
                ((Wizard)this.wizard).setState(PageHistory.State.DISPOSED);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }

    public final int kind;

    public StateRunnable(int kind, Object wizard) {
        this.kind = kind;
        this.wizard = wizard;
    }
}
