package app.game.screen;

import app.screen2.ScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayTargetFilter extends Lambda<Boolean> implements Function1<ScreenInfo, Boolean> {

	public final PlayObserverWiring target;

	public PlayTargetFilter(PlayObserverWiring target) {
		super(1);
		this.target = target;
	}

	/**
	 * The result comes from CollectionsKt.contains with the wiring's host switcher and the screen.
	 */
	@Override public Boolean invoke(ScreenInfo it) {
		return kotlin.collections.CollectionsKt.contains(target.playHost, it);
	}
}
