/*
 * Replaces the page overlay without animation. Any view holding the page root id is removed first.
 * The current page's view is then built, given that id and added at level 0. Finally the page text
 * is broadcast under the set-page action and the transition finishes.
 */
package app.portal.dialog;

import android.view.View;

import app.graphics.ViewExtensionsKt;
import com.fenbeza.coreservices.Broadcasts;
import com.gardeza.zalnovio.net.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a new page to overlay view
 */
public final class PageAddTransition extends BinderTransition {
	public PageAddTransition(PortalNavigator binder) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
	}
	
	@Override
	public void execute() {
		View rootContainer = binder.findOverlayView(R.id.portal_page_root);
		
		if (rootContainer != null) {
			binder.removeOverlay(rootContainer);
		}
		
		View newPage = binder.createCurrentView();
		// Giving the new view the page root id lets the next add or switch transition find and
		// remove it.
		newPage.setId(R.id.portal_page_root);
		binder.addOverlay(newPage, 0);
		Broadcasts broadcasts = app.core2.ServicesKt.getServiceLocator(newPage.getContext()).getBroadcasts();
		// The bundle carries the current page's text under the "pwb.p.t" key.
		broadcasts.dispatch("pwb.p.set", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("pwb.p.t", binder.getCurrentPage().getText())}));
		finish();
	}
}
