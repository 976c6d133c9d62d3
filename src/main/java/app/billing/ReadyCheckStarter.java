/*
 * Stage builder hook for a billing configurer that installs ReadyCheck as the stage's run action,
 * giving it access through owner to the configurer's BillingClient.
 */
package app.billing;

import app.wizard.StageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheckStarter extends Lambda<Unit> implements Function1<StageBuilder, Unit> {
    public final GoogleBillingService.BillingWizardConfigurer owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(StageBuilder obj) {
        StageBuilder stageBuilder = (StageBuilder) obj;
        Intrinsics.checkNotNullParameter(stageBuilder, "$receiver");
        // A new ReadyCheck is made for each stage build, and each keeps this starter as its owner.
        stageBuilder.setRun(new ReadyCheck(this));
        return Unit.INSTANCE;
    }

    public ReadyCheckStarter(GoogleBillingService.BillingWizardConfigurer billingSession) {
        super(1);
        this.owner = billingSession;
    }
}
