/*
 * Stateless handler action that ignores its screen and returns Unit; PlayObserverSetup pairs it
 * with a current-screen filter, so events that pass trigger nothing.
 */
package app.game.screen;

import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpPlayHandler extends Lambda<Unit> implements Function1<ScreenInfo, Unit> {

	public static final NoOpPlayHandler INSTANCE = new NoOpPlayHandler();

	public NoOpPlayHandler() {
		super(1);
	}

	@Override public Unit invoke(ScreenInfo it) {
		return Unit.INSTANCE;
	}
}
