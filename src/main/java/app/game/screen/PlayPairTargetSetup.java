/*
 * Configures a pair-of-screens handler that acts only when the pair's first screen is current, and
 * then enqueues a replace transition to the pair's second screen. Its filter and action both read
 * this object's scope.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPairTargetSetup extends Lambda<Unit> implements Function1<HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
	public final PairScope scope;

	public PlayPairTargetSetup(PairScope scope) {
		super(1);
		this.scope = scope;
	}

	@Override public Unit invoke(HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> it) {
		it.setFilter(new PlayPairTargetFilter(this));
		it.setAction(new PlayPairTargetHandler(this));
		return Unit.INSTANCE;
	}
}
