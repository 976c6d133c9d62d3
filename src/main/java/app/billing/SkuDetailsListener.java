/*
 * Receives the SKU details reply started by QueryInventory: a non-null list is added to the
 * billing service's skuDetails collection and completes the stage, while a null list cancels it.
 */
package app.billing;

import app.wizard.Stage;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

    public final Stage stage;
    public final QueryInventory owner;

    public SkuDetailsListener(QueryInventory queryInventory, Stage stage) {
        this.owner = queryInventory;
        this.stage = stage;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (list != null) {
            // Entries are added, not replaced; nothing here clears entries from earlier queries.
            this.owner.owner.owner.service.skuDetails.addAll(list);
            this.stage.complete();
            return;
        }
        this.stage.cancel();
    }
}
