/*
 * Handler action that, for each game screen it receives, enqueues a GameEnterTransition for the
 * stored switcher through the stored dispatcher, and returns Unit.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import app.game.screen.portal.GameEnterTransition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayForwarder extends Lambda<Unit> implements Function1<GameScreenInfo, Unit> {

	public final ScreenSwitcher screen;
	public final ActionDispatcher dispatcher;

	public PlayForwarder(ScreenSwitcher screen, ActionDispatcher dispatcher) {
		super(1);
		this.screen = screen;
		this.dispatcher = dispatcher;
	}

	@Override public Unit invoke(GameScreenInfo gameScreenInfo) {
		GameScreenInfo it = gameScreenInfo;
		dispatcher.dispatchAction(new GameEnterTransition(screen, it));
		return Unit.INSTANCE;
	}
}
