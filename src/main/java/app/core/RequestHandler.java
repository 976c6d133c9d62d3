/*
 * Image-load callback that passes the identifier, the CachedImage and its stored callback to
 * RequestRouter.onImageLoaded and returns Unit.
 */
package app.core;

import app.model.CachedImage;
import app.model.Identifier;
import app.graphics.ActionType;
import app.graphics.ContentBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestHandler extends Lambda<Unit> implements Function2<Identifier, CachedImage, Unit> {

	public final Function3<ActionType, String, ContentBlock, Unit> callback;
	public final RequestRouter client;

	@Override
	public Unit invoke(Identifier r, CachedImage b) {
		CachedImage b2 = b;
		// Only the identifier is null-checked; the image argument is passed on unchanged, even
		// when it is null.
		Intrinsics.checkNotNullParameter(r, "r");
		RequestRouter client = this.client;
		Function3<ActionType, String, ContentBlock, Unit> function3 = this.callback;
		client.onImageLoaded(r, b2, function3);
		return Unit.INSTANCE;
	}

	public RequestHandler(RequestRouter client2, Function3<ActionType, String, ContentBlock, Unit> function3) {
		super(2);
		this.client = client2;
		this.callback = function3;
	}
}
