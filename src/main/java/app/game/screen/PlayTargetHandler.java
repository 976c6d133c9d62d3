/*
 * Handler action that makes sure a screen's tab is enabled and then animates it on the host
 * switcher.
 */
package app.game.screen;

import app.game.screen.portal.AnimatedScreenTransition;
import app.game.screen.portal.SetScreenEnabledTransition;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayTargetHandler extends Lambda<Unit> implements Function1<ScreenInfo, Unit> {

	public final PlayObserverWiring wiring;

	public PlayTargetHandler(PlayObserverWiring wiring) {
		super(1);
		this.wiring = wiring;
	}

	@Override public Unit invoke(ScreenInfo it) {
		// The tab's visibility is read from the scope's switcher, but the transitions target the
		// host. The enable step is enqueued only for a tab that isn't visible, and always before
		// the animation.
		if (!wiring.scope.screenSwitcher.getTabs().getTab(wiring.scope.screenSwitcher.getTabs().indexOf(it)).visible) {
			wiring.actionDispatcher.dispatchAction(new SetScreenEnabledTransition(
				wiring.playHost, it, true
			));
		}
		// маска 4: третий аргумент берётся по умолчанию
		wiring.actionDispatcher.dispatchAction(new AnimatedScreenTransition(wiring.playHost, it, false, 4));
		return Unit.INSTANCE;
	}
}
