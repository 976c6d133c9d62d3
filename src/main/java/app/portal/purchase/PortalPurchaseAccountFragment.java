/*
 * Abstract portal fragment that attaches a PurchaseNotifier to itself once its view exists, so
 * that purchases reported by billing show a snackbar and send a broadcast.
 */
package app.portal.purchase;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import app.portal.PhonePortalFragment;

public abstract class PortalPurchaseAccountFragment extends PhonePortalFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated because the notifier reads frag.getRoot() in its
        // constructor. The notifier is not stored here; the listener it subscribes keeps it
        // reachable.
        new PurchaseNotifier(this);
    }
}
