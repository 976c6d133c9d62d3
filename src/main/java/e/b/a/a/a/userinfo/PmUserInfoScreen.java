/*
 * Tablet portal screen whose user-info pane is a new PortalPurchaseFragment each time the base
 * class asks.
 */
package e.b.a.a.a.userinfo;

import androidx.fragment.app.Fragment;

import app.portal.PortalTabletFragment;
import app.portal.purchase.PortalPurchaseFragment;

public final class PmUserInfoScreen extends PortalTabletFragment {

	@Override
	public Fragment createUserInfoFragment() {

		return new PortalPurchaseFragment();
	}
}
