/*
 * Concrete purchase account fragment that only hands the tablet user-info layout to
 * PortalAccountFragment.
 */
package app.portal.purchase;

import app.portal.PortalAccountFragment;

import com.gardeza.zalnovio.net.R;

public final class PortalPurchaseFragment extends PortalAccountFragment {
    public PortalPurchaseFragment() {
        super(R.layout.frag_portal_tablet_pm_user_info);
    }
}
