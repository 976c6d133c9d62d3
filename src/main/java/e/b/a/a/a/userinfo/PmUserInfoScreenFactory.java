/*
 * Purchase-account portal fragment that supplies a new PmUserInfoFragment whenever the base class
 * asks for its user-info fragment.
 */
package e.b.a.a.a.userinfo;

import app.portal.PortalAccountFragment;
import app.portal.purchase.PortalPurchaseAccountFragment;

public final class PmUserInfoScreenFactory extends PortalPurchaseAccountFragment {

	@Override
	public PortalAccountFragment createUserInfoFragment() {

		return new PmUserInfoFragment();
	}
}
