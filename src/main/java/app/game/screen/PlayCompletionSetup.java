/*
 * Configures a screen-event handler by setting only its action, a PlayCompletionHandler, and sets
 * no filter. That action reads the dispatcher and host switcher stored here each time it runs.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayCompletionSetup extends Lambda<Unit> implements Function1<HandlerConfig<ScreenInfo>, Unit> {

	public final ActionDispatcher actionDispatcher;
	public final ScreenSwitcher playHost;

	public PlayCompletionSetup(ActionDispatcher dispatcher, ScreenSwitcher playHost) {
		super(1);
		this.actionDispatcher = dispatcher;
		this.playHost = playHost;
	}

	@Override public Unit invoke(HandlerConfig<ScreenInfo> it) {
		it.setAction(new PlayCompletionHandler(this));
		return Unit.INSTANCE;
	}
}
