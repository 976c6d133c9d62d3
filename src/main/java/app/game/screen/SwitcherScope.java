package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The block that registers a switcher's single-screen handlers; the handlers it builds reach the
 * switcher through it.
 */
public abstract class SwitcherScope extends Lambda<Unit> {
	public final ScreenSwitcher screenSwitcher;

	public SwitcherScope(ScreenSwitcher screenSwitcher) {
		super(1);
		this.screenSwitcher = screenSwitcher;
	}
}
