/*
 * Portal fragment whose only setup is passing the phone user-info layout to PortalBaseFragment.
 */
package e.b.a.a.a.userinfo;

import app.portal.purchase.PortalBaseFragment;

import com.gardeza.zalnovio.net.R;

public final class PmUserInfoFragment extends PortalBaseFragment {

	public PmUserInfoFragment() {
		super(R.layout.frag_portal_phone_pm_user_info);
	}
}
