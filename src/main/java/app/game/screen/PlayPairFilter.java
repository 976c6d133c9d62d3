/*
 * Pair filter that passes only when the first screen is the switcher's current screen and both
 * screens are game screens.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayPairFilter extends Lambda<Boolean> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {
	public final PlayPairObserverSetup setup;

	public PlayPairFilter(PlayPairObserverSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> it) {
		// The checks run left to right and stop at the first false; for example, the current game
		// screen paired with a non-game screen fails only at the last check.
		return Intrinsics.areEqual(it.getFirst(), setup.scope.screenSwitcher.getTabs().getCurrentScreen()) &&
			it.getFirst() instanceof GameScreenInfo && it.getSecond() instanceof GameScreenInfo;
	}
}
