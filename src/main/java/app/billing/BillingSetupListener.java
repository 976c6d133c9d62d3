package app.billing;

import app.wizard.Stage;

public final class BillingSetupListener implements e.d.a.a.c {
    public final Stage continuation;

    @Override
    public void b(e.d.a.a.e_2 billingResult) {
        // A null result or a nonzero a cancels the stage; the a() callback below cancels it too.
        if (billingResult != null && billingResult.a == 0) {
            continuation.complete();
        } else {
            continuation.cancel();
        }
    }

    @Override
    public void a() {
        continuation.cancel();
    }

    public BillingSetupListener(Stage stage) {
        this.continuation = stage;
    }
}
