/*
 * Pair filter that passes when the first screen equals the scope switcher's current screen, read
 * at call time; unlike PlayPairFilter, it puts no limit on the screens' types.
 */
package app.game.screen;

import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayPairTargetFilter extends Lambda<Boolean> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {

	public final PlayPairTargetSetup setup;

	public PlayPairTargetFilter(PlayPairTargetSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> it) {
		return Intrinsics.areEqual(it.getFirst(), setup.scope.screenSwitcher.getTabs().getCurrentScreen());
	}
}
