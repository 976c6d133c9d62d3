/*
 * Stateless shared configurer for a screen-event handler: it limits the handler to events whose
 * screen equals the EMPTY screen constant and attaches an action that does nothing, so matching
 * events pass the filter but trigger no work.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultPlayObserverSetup extends Lambda<Unit> implements Function1<HandlerConfig<ScreenInfo>, Unit> {

	public static final DefaultPlayObserverSetup INSTANCE = new DefaultPlayObserverSetup();

	public DefaultPlayObserverSetup() {
		super(1);
	}

	@Override public Unit invoke(HandlerConfig<ScreenInfo> it) {
		it.setFilter(IsNewPlayFilter.INSTANCE);
		it.setAction(NoOpPlayObserverHandler.INSTANCE);
		return Unit.INSTANCE;
	}
}
