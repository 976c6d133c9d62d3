/*
 * Stage action that makes sure the configurer's BillingClient is connected. An already ready
 * client completes the stage at once. Otherwise a connection is started, and SetupResultListener
 * completes or cancels the stage when setup reports back.
 */
package app.billing;

import app.wizard.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheck extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final ReadyCheckStarter owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Stage obj) {
        Stage stage = (Stage) obj;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        if (this.owner.owner.billingClient.isReady()) {
            stage.complete();
        } else {
            this.owner.owner.billingClient.startConnection(new SetupResultListener(stage));
        }
        return Unit.INSTANCE;
    }

    public ReadyCheck(ReadyCheckStarter readyCheckStarter) {
        super(1);
        this.owner = readyCheckStarter;
    }
}
