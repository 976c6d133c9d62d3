/*
 * Zero-argument callback that completes the Stage it was built with; BillingSetup wraps it in a
 * CallbackAdapter for product loading.
 */
package app.splash.handlers;

import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClosePopup extends Lambda<Unit> implements Function0<Unit> {
    public final Stage dialog;

    @Override
    public Unit invoke() {
        this.dialog.complete();
        return Unit.INSTANCE;
    }

    public ClosePopup(Stage dialog) {
        super(0);
        this.dialog = dialog;
    }
}
