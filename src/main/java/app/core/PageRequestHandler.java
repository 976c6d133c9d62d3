/*
 * Completion handler for a page request. When a result arrives, it forwards the result to the
 * callback as a PAGE action for its url. When no result arrives, it takes the router out of the
 * loading state and tells the router's listener that the page was dropped.
 */
package app.core;

import android.graphics.Point;

import app.model.HttpResult;
import app.model.PortalState;
import app.graphics.ActionType;
import app.graphics.BoardListener;
import app.graphics.ContentBlock;
import app.graphics.ListenerDispatcher;
import app.graphics.PageBlock;
import app.graphics.PageRouter;
import app.ui.StrictMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageRequestHandler extends Lambda<Unit> implements Function2<PortalState, HttpResult, Unit> {
	public final PageRouter client;
	public final Function3<ActionType, String, ContentBlock, Unit> callback;
	public final String url;
	public final Point size;

	@Override
	public Unit invoke(PortalState requestLoading, HttpResult b) {
		HttpResult b2 = b;
		Intrinsics.checkNotNullParameter(requestLoading, "request1");
		
		ActionType r = ActionType.PAGE;
		if (b2 != null) {
			PageRouter client = this.client;
			StrictMap headers = b2.headers;
			Intrinsics.checkNotNullParameter(headers, "headers");
			// Every header entry reaches the router through ListenerDispatcher before the callback
			// runs, so headers are handled before the content is delivered.
			headers.forEachEntry(new ListenerDispatcher(client));
			ContentBlock response = b2.response;
			// A PageBlock is rebuilt with its own url and page but this handler's size; any other
			// block is passed on as it is.
			if (response instanceof PageBlock)
			{
				Function3<ActionType, String, ContentBlock, Unit> function3 = this.callback;
				PageBlock pageBlock = (PageBlock) response;
				function3.invoke(r, this.url, new PageBlock(pageBlock.url, pageBlock.page, this.size));
			}
			else
			{
				Function3<ActionType, String, ContentBlock, Unit> function32 = this.callback;
				function32.invoke(r, this.url, response);
			}
		}
		else
		{
			PageRouter client = this.client;
			// Only this branch reads portalUrl, and only to reject null.
			String request = requestLoading.portalUrl;
			Intrinsics.checkNotNullParameter(request, "request");
			// Loading is cleared first and onDrop then gets the current page state; with no
			// listener, only the loading flag changes.
			client.setLoading(false);
			BoardListener listener = client.getListener();
			if (listener != null)
				listener.onDrop(client.getPageState());
		}
		return Unit.INSTANCE;
	}

	public PageRequestHandler(PageRouter client2, Function3<ActionType, String, ContentBlock, Unit> function3, String url, Point size) {
		super(2);
		this.client = client2;
		this.callback = function3;
		this.url = url;
		this.size = size;
	}
}
