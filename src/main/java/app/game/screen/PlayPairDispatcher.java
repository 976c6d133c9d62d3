/*
 * For each pair it receives, enqueues a ReplaceScreenPairTransition straight onto the task queue
 * of the scope's switcher, without an ActionDispatcher, passing the first screen and then the
 * second in that order.
 */
package app.game.screen;

import app.game.screen.portal.ReplaceScreenPairTransition;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPairDispatcher extends Lambda<Unit> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Unit> {
	public final PlayPairDispatchSetup setup;

	public PlayPairDispatcher(PlayPairDispatchSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Unit invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> it) {
		setup.scope.screenSwitcher.getTasks().enqueue(new ReplaceScreenPairTransition(
			setup.scope.screenSwitcher, it.getFirst(), it.getSecond()
		));
		return Unit.INSTANCE;
	}
}
