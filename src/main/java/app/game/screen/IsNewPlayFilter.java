/*
 * Stateless filter that accepts a screen only if it equals the EMPTY screen constant;
 * Intrinsics.areEqual treats two nulls as equal and otherwise compares with equals.
 */
package app.game.screen;

import app.screen.info.ScreenConstants;
import app.screen2.ScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsNewPlayFilter extends Lambda<Boolean> implements Function1<ScreenInfo, Boolean> {

	public static final IsNewPlayFilter INSTANCE = new IsNewPlayFilter();

	public IsNewPlayFilter() {
		super(1);
	}

	@Override public Boolean invoke(ScreenInfo it) {
		return Intrinsics.areEqual(it, ScreenConstants.INSTANCE.EMPTY);
	}
}
