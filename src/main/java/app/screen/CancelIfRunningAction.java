/*
 * Completes a stage only while it is RUNNING, so a callback that fires after the stage was
 * completed or cancelled does nothing.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.wizard.Stage;

public final class CancelIfRunningAction extends Lambda implements Function0 {

    public final Stage job;

    public CancelIfRunningAction(Stage job) {
        super(0);
        this.job = job;
    }

    @Override
    public Object invoke() {
        if (job.state == Stage.State.RUNNING) {
            job.complete();
        }
        return Unit.INSTANCE;
    }
}
