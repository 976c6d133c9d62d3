package app.portal.purchase;

import a0.r.c.j;

import android.os.Bundle;
import android.view.View;

import app.portal.PhonePortalFragment;

public abstract class PurchaseFragment extends PhonePortalFragment {
    @Override
    public void x0(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.x0(view, savedInstanceState);
        // Not stored, because only its constructor's subscription is needed. Every call here adds
        // one more notifier.
        new PurchaseNotifier(this);
    }
}
