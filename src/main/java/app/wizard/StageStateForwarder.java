/*
 * Bound function reference that routes a stage's state changes to Wizard.onStageStateChanged;
 * addSimpleStage passes one as the observer of each simple stage. Name, owner and signature
 * describe the target for reflection and are not used by invoke.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StageStateForwarder extends FunctionReference implements Function2 {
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

    public StageStateForwarder(Wizard wizard) {
        super(2, wizard);
    }
}
