/*
 * Bound function reference that routes a stage's state changes to Wizard.onStageStateChanged;
 * addStage uses it as the observer of stages configured through StageBuilder. Its descriptive
 * methods serve reflection only, and invoke calls the wizard directly.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StageStateObserver extends FunctionReference implements Function2 {
    @Override
    public final String getName() {
        return "onStageStateChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Wizard.class);
    }

    @Override
    public final String getSignature() {
        return "onStageStateChanged$setupwizard_release(Lme/shikhov/setupwizard/Stage;Lme/shikhov/setupwizard/Stage$State;)V";
    }

    @Override
    public Object invoke(Object stage, Object state) {
        Intrinsics.checkParameterIsNotNull(stage, "p1");
        Intrinsics.checkParameterIsNotNull(state, "p2");
        ((Wizard) this.receiver).onStageStateChanged((Stage) stage, (Stage.State) state);
        return Unit.INSTANCE;
    }

    public StageStateObserver(Wizard wizard) {
        super(2, wizard);
    }
}
