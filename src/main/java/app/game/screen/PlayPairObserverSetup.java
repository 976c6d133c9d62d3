/*
 * Configures a pair-of-screens handler with a PlayPairFilter, so only pairs that start at the
 * current screen and hold two game screens pass. Its action is a GameInfoHandler built from this
 * setup.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPairObserverSetup extends Lambda<Unit> implements Function1<HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {

	public final PairScope scope;

	public PlayPairObserverSetup(PairScope scope) {
		super(1);
		this.scope = scope;
	}

	@Override public Unit invoke(HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> it) {
		it.setFilter(new PlayPairFilter(this));
		it.setAction(new GameInfoHandler(this));
		return Unit.INSTANCE;
	}
}
