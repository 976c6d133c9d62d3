/*
 * Mutable holder for one stage's hooks while the init function of WizardBuilder.addStage runs. The
 * constructor fills every hook with a default, so unset setup and teardown do nothing, run
 * completes at once and errors are ignored.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StageBuilder {
    public Function0<Unit> setup;
    public Function0<Unit> teardown;
    public Function1<? super Stage, Unit> run;
    public Function2<? super Stage, ? super Throwable, Unit> onError;
    public final String id;

    /**
     * The run action must eventually call complete or cancel on its stage, since only completion
     * lets the wizard move on.
     */
    public final void setRun(Function1<? super Stage, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.run = action;
    }

    public StageBuilder(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.setup = UnitAction.NOOP_SETUP;
        this.teardown = UnitAction.NOOP_TEARDOWN;
        this.run = CompleteStageAction.INSTANCE;
        this.onError = NoOpErrorHandler.INSTANCE;
    }
}
