/*
 * Configures a handler for pairs of screens by setting only an action, PlayPairDispatcher, which
 * turns each pair it receives into a replace-pair transition on the scope's switcher.
 */
package app.game.screen;

import app.notify.EventDispatcher.HandlerConfig;
import app.screen2.ScreenInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPairDispatchSetup extends Lambda<Unit> implements Function1<HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>>, Unit> {
	public final PairScope scope;

	public PlayPairDispatchSetup(PairScope scope) {
		super(1);
		this.scope = scope;
	}

	@Override public Unit invoke(HandlerConfig<Pair<? extends ScreenInfo, ? extends ScreenInfo>> it) {
		it.setAction(new PlayPairDispatcher(this));
		return Unit.INSTANCE;
	}
}
