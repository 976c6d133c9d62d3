/*
 * Handler filter that accepts a screen only when it equals the current screen of the switcher in
 * the owning setup's scope, using Kotlin's null-aware equality and reading the current screen
 * again on each call.
 */
package app.game.screen;

import app.screen2.ScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsCurrentPlayFilter extends Lambda<Boolean> implements Function1<ScreenInfo, Boolean> {

	public final PlayObserverSetup setup;

	public IsCurrentPlayFilter(PlayObserverSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Boolean invoke(ScreenInfo it) {
		return Intrinsics.areEqual(it, setup.scope.screenSwitcher.getTabs().getCurrentScreen());
	}
}
