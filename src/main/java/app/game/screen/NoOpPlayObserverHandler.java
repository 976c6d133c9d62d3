/*
 * Stateless handler action that ignores its screen and returns Unit; DefaultPlayObserverSetup
 * pairs it with the empty-screen filter, so those events produce no work.
 */
package app.game.screen;

import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpPlayObserverHandler extends Lambda<Unit> implements Function1<ScreenInfo, Unit> {

	public static final NoOpPlayObserverHandler INSTANCE = new NoOpPlayObserverHandler();

	public NoOpPlayObserverHandler() {
		super(1);
	}

	@Override public Unit invoke(ScreenInfo it) {
		return Unit.INSTANCE;
	}
}
