/*
 * Same readiness check as ReadyCheck, but for the client held by a BillingConnectionSetup, reached
 * through ReadyCheckStarterAlt; a ready client completes the stage immediately.
 */
package app.billing;

import app.wizard.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheckAction extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final ReadyCheckStarterAlt owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Stage obj) {
        Stage stage = (Stage) obj;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        if (this.owner.owner.client.isReady()) {
            stage.complete();
        } else {
            // When the client is not ready, ConnectionResultListener completes the stage on a
            // successful setup and cancels it on failure or disconnect.
            this.owner.owner.client.startConnection(new ConnectionResultListener(stage));
        }
        return Unit.INSTANCE;
    }

    public ReadyCheckAction(ReadyCheckStarterAlt readyCheckStarterAlt) {
        super(1);
        this.owner = readyCheckStarterAlt;
    }
}
