/*
 * Bridges the Play Billing connection callbacks to a wizard stage: a successful setup completes
 * the stage, while a failed setup or a dropped service connection cancels it.
 */
package app.billing;

import app.wizard.Stage;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class ConnectionResultListener implements BillingClientStateListener {

    public final Stage stage;

    public ConnectionResultListener(Stage stage) {
        this.stage = stage;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingServiceDisconnected() {
        this.stage.cancel();
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the library's OK code; a null result counts as a failure, as does any
        // other code.
        if (billingResult == null || billingResult.getResponseCode() != 0) {
            this.stage.cancel();
        } else {
            this.stage.complete();
        }
    }
}
