/*
 * Picks transitions for a game screen and enqueues them through the dispatcher. The branch depends
 * on the screen's clearTop flag, the size of the history and which tab is current.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.game.screen.portal.GameEnterTransition;
import app.game.screen.portal.GameScreenSlideTransition;
import app.game.screen.portal.ShowGameTabTransition;
import app.game.screen.portal.ShowScreenTransition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Выбирает переходы для показа экрана игры.
 */
public final class PlayRouter extends Lambda<Unit> implements Function1<GameScreenInfo, Unit> {

	public final SwitcherScope scope;
	public final ActionDispatcher dispatcher;
	public final ScreenSwitcher screen;

	public PlayRouter(SwitcherScope scope, ActionDispatcher dispatcher, ScreenSwitcher screen) {
		super(1);
		this.scope = scope;
		this.dispatcher = dispatcher;
		this.screen = screen;
	}

	@Override public Unit invoke(GameScreenInfo it) {
		// The slide or tab path is taken only when clearTop is false and the history holds exactly
		// one screen. For example, clearTop true, or two screens in the history, goes to the final
		// branch.
		if (!it.clearTop && scope.screenSwitcher.screenHistory.getScreens().size() == 1) {
			int currentIndex = scope.screenSwitcher.getTabs().currentIndex;
			// текущая вкладка — пустой экран
			if (currentIndex == scope.screenSwitcher.getTabs().indexOf(ScreenConstants.INSTANCE.EMPTY)) {
				dispatcher.dispatchAction(new GameScreenSlideTransition(screen, it));
			} else {
				// Two actions are dispatched here, and their order in the task queue follows the
				// order of these calls.
				dispatcher.dispatchAction(new ShowGameTabTransition(screen, it));

				dispatcher.dispatchAction(new GameEnterTransition(screen, it));
			}
		} else {
			// This is the general path: show, then enter. The two dispatch calls set the same
			// order in the queue.
			dispatcher.dispatchAction(new ShowScreenTransition(screen, it));

			dispatcher.dispatchAction(new GameEnterTransition(screen, it));
		}

		return Unit.INSTANCE;
	}
}
