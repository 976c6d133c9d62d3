/*
 * For each pair it receives, enqueues a ScreenReplaceTransition on the task queue of the scope's
 * switcher aimed only at the second screen. The first screen is used only by PlayPairTargetFilter
 * to decide whether this runs.
 */
package app.game.screen;

import app.game.screen.portal.ScreenReplaceTransition;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPairTargetHandler extends Lambda<Unit> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Unit> {
	public final PlayPairTargetSetup setup;

	public PlayPairTargetHandler(PlayPairTargetSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Unit invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> it) {
		setup.scope.screenSwitcher.getTasks().enqueue(new ScreenReplaceTransition(
			setup.scope.screenSwitcher, it.getSecond()
		));
		return Unit.INSTANCE;
	}
}
