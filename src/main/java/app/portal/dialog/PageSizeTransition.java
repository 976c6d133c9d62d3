/*
 * Makes a page current. If the page has no size yet (0x0), it takes the container's current width
 * and height, then the page is stored as the navigator's current page and the transition finishes.
 * A page sized only on one axis, such as 0x500, keeps its size.
 */
package app.portal.dialog;

import app.graphics.PageBuilder;
import kotlin.jvm.internal.Intrinsics;

final class PageSizeTransition extends BinderTransition {
	private final PageBuilder page;
	
	public PageSizeTransition(PortalNavigator binder, PageBuilder page) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
		Intrinsics.checkNotNullParameter(page, "page");
		this.page = page;
	}
	
	@Override
	public void execute() {
		if (page.size.x == 0 && page.size.y == 0) {
			page.size.x = binder.viewSource.getContainer().getWidth();
			page.size.y = binder.viewSource.getContainer().getHeight();
		}
		
		binder.currentPage = page;
		finish();
	}
}
