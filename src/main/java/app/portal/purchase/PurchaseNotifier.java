/*
 * Reacts to purchases reported by the billing service for one portal fragment. The constructor
 * subscribes an inner function object to the billing service's purchaseListeners. That object
 * unboxes the amount and calls onPurchase. onPurchase builds a message from the formatted amount,
 * a space and the localized purchased-money string, and shows it in a short snackbar inside the
 * fragment's root. It then sends the "pf.pec" broadcast through the app services.
 */
package app.portal.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.gardeza.zalnovio.net.R;

import app.core.AppUtilsKt;
import app.portal.PortalFragment;
import app.ui.CountFormatter;

public final class PurchaseNotifier {

    /**
     * Kept so that onPurchase can later reach the root view, its context and the snackbar
     * container.
     */
    public final PortalFragment fragment;

    public PurchaseNotifier(PortalFragment frag) {
        Intrinsics.checkNotNullParameter(frag, "frag");
        this.fragment = frag;
        Context context = frag.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "frag.root.context");
        // This object is the only thing handed to the billing listeners. Its invoke method
        // forwards to onPurchase on the enclosing notifier and returns Unit.
        final class OnPurchaseReference extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Long, Unit> {
            OnPurchaseReference(PurchaseNotifier notifier) {
                super(1);
            }

            @Override
            public Unit invoke(Long amount) {
                // amount.longValue() throws NullPointerException if a null amount is delivered.
                PurchaseNotifier.this.onPurchase(amount.longValue());
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.services(context).getBillingService().purchaseListeners.subscribe(new OnPurchaseReference(this));
    }

    private void onPurchase(long amount) {
        String text = CountFormatter.formatDecimal(amount) + " "
                + this.fragment.getRoot().getContext().getString(R.string.portal_inapp_money_purchased);
        // The snackbar is anchored to portal_snackbars_root, which is looked up inside the
        // fragment's root. That view therefore has to exist in the fragment's layout.
        Snackbar.make(this.fragment.getRoot().findViewById(R.id.portal_snackbars_root), text, Snackbar.LENGTH_SHORT).show();

        Context context = this.fragment.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "frag.root.context");
        // The broadcast is sent only after the snackbar has been shown.
        AppUtilsKt.services(context).getBroadcasts().send("pf.pec");
    }
}
