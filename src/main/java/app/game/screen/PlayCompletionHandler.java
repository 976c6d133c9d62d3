/*
 * Action run for each screen that reaches a handler configured by PlayCompletionSetup: it builds
 * two transitions for the setup's host switcher and sends both through the setup's dispatcher.
 */
package app.game.screen;

import app.game.screen.portal.AnimatedScreenTransition;
import app.game.screen.portal.ShowScreenTransition;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayCompletionHandler extends Lambda<Unit> implements Function1<ScreenInfo, Unit> {

	public final PlayCompletionSetup setup;

	public PlayCompletionHandler(PlayCompletionSetup setup) {
		super(1);
		this.setup = setup;
	}

	@Override public Unit invoke(ScreenInfo it) {
		// The show transition is dispatched before the animated one for the same screen, so the
		// task queue receives them in that order.
		setup.actionDispatcher.dispatchAction(new ShowScreenTransition(setup.playHost, it));
		// маска 4: третий аргумент берётся по умолчанию
		setup.actionDispatcher.dispatchAction(new AnimatedScreenTransition(setup.playHost, it, false, 4));
		return Unit.INSTANCE;
	}
}
