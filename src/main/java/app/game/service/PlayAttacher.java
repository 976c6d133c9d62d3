/*
 * Round-listener callback that holds a Match and calls each listener's onRollsChanged with the
 * match's round and its current turnNumber. PlayService dispatches it when a newly loaded play is
 * still in PREROUND.
 */
package app.game.service;

import game.session.GameRoundListener;
import game.session.Match;

public final class PlayAttacher extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<GameRoundListener, kotlin.Unit> {
    public final Match match;

    @Override
    public kotlin.Unit invoke(GameRoundListener o) {
        run(o);
        return kotlin.Unit.INSTANCE;
    }

    public void run(GameRoundListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$receiver");
        listener.onRollsChanged(this.match.getMatch(), this.match.getMatch().turnNumber);
    }

    public PlayAttacher(Match match) {
        super(1);
        this.match = match;
    }
}
