/*
 * Zero-argument action that reports an APP event for its tag to the stored callback.
 */
package app.core;

import app.graphics.ActionType;
import app.graphics.ContentBlock;
import app.graphics.EmptyBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LogAction extends Lambda<Unit> implements Function0<Unit> {
	public final Function3<ActionType, String, ContentBlock, Unit> onCallback;
	public final String tag;

	@Override
	public Unit invoke() {
		Function3<ActionType, String, ContentBlock, Unit> function3 = this.onCallback;
		// A new EmptyBlock is built on every invoke, so repeated calls never share a block.
		function3.invoke(ActionType.APP, this.tag, new EmptyBlock());
		return Unit.INSTANCE;
	}

	public LogAction(Function3<ActionType, String, ContentBlock, Unit> function3, String str) {
		super(0);
		this.onCallback = function3;
		this.tag = str;
	}
}
