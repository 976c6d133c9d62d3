/*
 * Starts a purchase when a wizard stage runs. The listener first gets the pending token and a
 * callback for the stage, then the billing flow launches with the SkuDetails matching that token.
 */
package app.billing

import app.core.MainActivity as CoreMainActivity
import app.wizard.Stage
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class BillingPurchaseAction(private val owner: PurchaseFlowSetup) : (Stage) -> Unit {

	override fun invoke(stage: Stage) {
		val billingService = owner.parent
		val listener = billingService.listener
		listener.pendingSku = billingService.token
		listener.onResult = ResultCallback(stage)

		// first throws NoSuchElementException if no loaded SkuDetails matches the token.
		val skuDetails: SkuDetails = billingService.service.skuDetails.first { it.sku == billingService.token }

		val params = BillingFlowParams.newBuilder()
			.setSkuDetails(skuDetails)
			.build()

		val activity = billingService.service.context as CoreMainActivity
		billingService.client.launchBillingFlow(activity, params)
	}
}
