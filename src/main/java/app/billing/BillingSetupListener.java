/*
 * Turns the outcome of a billing client connection attempt into the end of a wizard stage.
 * Response code 0 completes the stage; any other code, a null result or a dropped service
 * connection cancels it.
 */
package app.billing;

import app.wizard.Stage;

public final class BillingSetupListener implements com.android.billingclient.api.BillingClientStateListener {
    public final Stage continuation;

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            continuation.complete();
        } else {
            continuation.cancel();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        continuation.cancel();
    }

    public BillingSetupListener(Stage stage) {
        this.continuation = stage;
    }
}
