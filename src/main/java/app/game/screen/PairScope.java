package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The block that registers a switcher's screen-pair handlers; the handlers it builds reach the
 * switcher through it.
 */
public abstract class PairScope extends Lambda<Unit> {
	public final ScreenSwitcher screenSwitcher;

	public PairScope(ScreenSwitcher screenSwitcher) {
		super(1);
		this.screenSwitcher = screenSwitcher;
	}
}
