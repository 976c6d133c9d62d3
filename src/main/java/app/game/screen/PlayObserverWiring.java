/*
 * Configures a screen-event handler whose filter passes screens held by the host switcher and
 * whose action enables a hidden tab and then animates it. Scope, host and dispatcher are stored
 * here, so the filter and the action built here read the same objects.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayObserverWiring extends Lambda<Unit> implements Function1<HandlerConfig<ScreenInfo>, Unit> {

	public final SwitcherScope scope;
	public final ScreenSwitcher playHost;
	public final ActionDispatcher actionDispatcher;

	public PlayObserverWiring(SwitcherScope scope, ScreenSwitcher playHost, ActionDispatcher actionDispatcher) {
		super(1);
		this.scope = scope;
		this.playHost = playHost;
		this.actionDispatcher = actionDispatcher;
	}

	@Override public Unit invoke(HandlerConfig<ScreenInfo> it) {
		it.setFilter(new PlayTargetFilter(this));
		it.setAction(new PlayTargetHandler(this));
		return Unit.INSTANCE;
	}
}
