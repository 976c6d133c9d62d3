/*
 * One step of a wizard, with its lifecycle hooks and a mutable state. A stage starts CREATED;
 * Wizard.runNext moves it to RUNNING and, if run throws, to FAILED, while the run action or
 * outside code ends it through complete or cancel. Each later change is reported to observer,
 * which for builder-made stages forwards to Wizard.onStageStateChanged, where teardown runs and
 * the wizard advances or stops.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class Stage {
    public final String id;
    public final Function2<Stage, Stage.State, Unit> observer;
    public final Function0<Unit> setup;
    public final Function1<Stage, Unit> run;
    public final Function0<Unit> teardown;
    public final Function2<Stage, Throwable, Unit> onError;
    /**
     * Written directly by Wizard.runNext as well as by cancel and complete.
     */
    public Stage.State state;

    @Override
    public String toString() {
        return "Stage#" + this.id + '(' + this.state + ')';
    }

    /**
     * Only a running stage may end this way; a second call, or one after failure or completion,
     * throws IllegalStateException.
     */
    public final void cancel() {
        if (this.state != Stage.State.RUNNING) {
            throw new IllegalStateException("Check failed.");
        } else {
            this.state = Stage.State.CANCELED;
            this.observer.invoke(this, this.state);
        }
    }

    /**
     * Same rule as cancel; the observer call here is what lets the wizard tear the stage down and
     * schedule the next one.
     */
    public final void complete() {
        if (this.state != Stage.State.RUNNING) {
            throw new IllegalStateException("Check failed.");
        } else {
            this.state = Stage.State.DONE;
            this.observer.invoke(this, this.state);
        }
    }

    public Stage(String id, Function2<? super Stage, ? super Stage.State, Unit> observer, Function0<Unit> setup, Function1<? super Stage, Unit> run, Function0<Unit> teardown, Function2<? super Stage, ? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        Intrinsics.checkParameterIsNotNull(setup, "setup");
        Intrinsics.checkParameterIsNotNull(run, "run");
        Intrinsics.checkParameterIsNotNull(teardown, "teardown");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        this.id = id;
        this.observer = (Function2<Stage, Stage.State, Unit>) observer;
        this.setup = setup;
        this.run = (Function1<Stage, Unit>) run;
        this.teardown = teardown;
        this.onError = (Function2<Stage, Throwable, Unit>) onError;
        this.state = Stage.State.CREATED;
    }

    public enum State {
        CREATED,
        RUNNING,
        CANCELED,
        FAILED,
        DONE
    }
}
