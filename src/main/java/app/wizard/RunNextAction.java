/*
 * Function reference to Wizard.runNext bound to one wizard; onStageStateChanged wraps it in
 * InvokeRunnable and posts it, so the next stage starts on a later main-thread message.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RunNextAction extends FunctionReference implements Function0 {
    @Override
    public final String getName() {
        return "runNext";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Wizard.class);
    }

    @Override
    public final String getSignature() {
        return "runNext()V";
    }

    @Override
    public Object invoke() {
        Wizard.runNext((Wizard)this.receiver);
        return Unit.INSTANCE;
    }

    public RunNextAction(Wizard wizard) {
        super(0, wizard);
    }
}
