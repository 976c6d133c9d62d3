/*
 * Filter that passes a game screen only if the stored switcher, iterated as a collection, contains
 * it; the dispatcher argument is accepted but not stored.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayMatchFilter extends Lambda<Boolean> implements Function1<GameScreenInfo, Boolean> {

	public final ScreenSwitcher screen;

	public PlayMatchFilter(ScreenSwitcher screen, ActionDispatcher dispatcher) {
		super(1);
		this.screen = screen;
	}

	@Override public Boolean invoke(GameScreenInfo it) {
		return kotlin.collections.CollectionsKt.contains(screen, it);
	}
}
