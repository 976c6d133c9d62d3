/*
 * Maps Play Billing connection callbacks onto a wizard stage for ReadyCheck: a setup with the OK
 * response completes it, and any failed setup or lost service connection cancels it.
 */
package app.billing;

import app.wizard.Stage;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class SetupResultListener implements BillingClientStateListener {

    public final Stage stage;

    public SetupResultListener(Stage stage) {
        this.stage = stage;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingServiceDisconnected() {
        this.stage.cancel();
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the OK response code; a null result is treated like a failure code.
        if (billingResult == null || billingResult.getResponseCode() != 0) {
            this.stage.cancel();
        } else {
            this.stage.complete();
        }
    }
}
