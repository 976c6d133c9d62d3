/*
 * Configures a screen-event handler that reacts only to the scope's current screen and then does
 * nothing. The filter reads the scope through this object each time it runs.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayObserverSetup extends Lambda<Unit> implements Function1<HandlerConfig<ScreenInfo>, Unit> {

	public final SwitcherScope scope;

	public PlayObserverSetup(SwitcherScope scope) {
		super(1);
		this.scope = scope;
	}

	@Override public Unit invoke(HandlerConfig<ScreenInfo> it) {
		it.setFilter(new IsCurrentPlayFilter(this));
		it.setAction(NoOpPlayHandler.INSTANCE);
		return Unit.INSTANCE;
	}
}
