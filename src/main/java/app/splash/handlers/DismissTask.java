/*
 * Zero-argument callback that completes its Stage; BillingConnect hands it to BillingRegistration
 * as the stopper for the "inapp" stage.
 */
package app.splash.handlers;

import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissTask extends Lambda<Unit> implements Function0<Unit> {
    public final Stage dialog;

    @Override
    public Unit invoke() {
        this.dialog.complete();
        return Unit.INSTANCE;
    }

    public DismissTask(Stage dialog) {
        super(0);
        this.dialog = dialog;
    }
}
