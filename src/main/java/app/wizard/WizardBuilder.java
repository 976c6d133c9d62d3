/*
 * Collects stages and lifecycle callbacks and hands them to a wizard in build. addStage lets an
 * init function configure a StageBuilder, while addSimpleStage wraps a plain block; both make the
 * wizard's onStageStateChanged the stage's observer, which is what lets the wizard advance. Stages
 * reach the wizard only when build runs, and that must happen while the wizard is still CREATED.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WizardBuilder {
    public Function0<Unit> doneAction;
    public Function0<Unit> stopAction;
    public Function0<Unit> disposeAction;
    public final Wizard wizard;
    public final List<Stage> stages;

    public WizardBuilder(Wizard wizard) {
        Intrinsics.checkParameterIsNotNull(wizard, "wizard");
        this.wizard = wizard;
        this.stages = new ArrayList<>();
    }

    public final void setOnDispose(Function0<Unit> onDispose) {
        Intrinsics.checkParameterIsNotNull(onDispose, "onDispose");
        this.disposeAction = onDispose;
    }

    public final void setOnDone(Function0<Unit> onDone) {
        Intrinsics.checkParameterIsNotNull(onDone, "onDone");
        this.doneAction = onDone;
    }

    public final PageHistory build() {
        // Throws IllegalArgumentException unless the wizard is still CREATED, and does so before
        // any callback is registered.
        this.wizard.addStages(this.stages);
        Function0<Unit> doneAction = this.doneAction;
        // Unset actions are skipped; a set one is appended to the wizard's list, after any
        // callbacks already there.
        if (doneAction != null) {
            this.wizard.doneCallbacks.add(doneAction);
        }

        Function0<Unit> stopAction = this.stopAction;
        if (stopAction != null) {
            this.wizard.stopCallbacks.add(stopAction);
        }

        Function0<Unit> disposeAction = this.disposeAction;
        if (disposeAction != null) {
            this.wizard.disposeCallbacks.add(disposeAction);
        }

        return this.wizard;
    }

    public final void addSimpleStage(String id, Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The stage has no-op setup and teardown, runs the block and then completes, and ignores
        // errors apart from being marked FAILED.
        this.stages.add(new Stage(id, (Function2)(new StageStateForwarder(this.wizard)), ReturnUnitAction.NOOP_SETUP, new BlockAction(block), ReturnUnitAction.NOOP_TEARDOWN, StageErrorIgnorer.INSTANCE));
    }

    public final void addStage(String id, Function1<? super StageBuilder, Unit> init) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(init, "init");
        Collection<Stage> stages = this.stages;
        StageBuilder builder = new StageBuilder(id);
        // init runs before the Stage is built, so the hooks it has assigned by the time it returns
        // are the ones the stage keeps.
        init.invoke(builder);
        stages.add(new Stage(builder.id, (Function2)(new StageStateObserver(this.wizard)), builder.setup, builder.run, builder.teardown, builder.onError));
    }

}
