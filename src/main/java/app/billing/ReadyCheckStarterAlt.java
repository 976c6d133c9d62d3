/*
 * Stage builder hook for a BillingConnectionSetup that installs ReadyCheckAction as the run
 * action, so the check uses that setup's client field rather than a wizard configurer's client.
 */
package app.billing;

import app.wizard.StageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheckStarterAlt extends Lambda<Unit> implements Function1<StageBuilder, Unit> {
    public final BillingConnectionSetup owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(StageBuilder obj) {
        StageBuilder stageBuilder = (StageBuilder) obj;
        Intrinsics.checkNotNullParameter(stageBuilder, "$receiver");
        stageBuilder.setRun(new ReadyCheckAction(this));
        return Unit.INSTANCE;
    }

    public ReadyCheckStarterAlt(BillingConnectionSetup billingConnectionSetup) {
        super(1);
        this.owner = billingConnectionSetup;
    }
}
