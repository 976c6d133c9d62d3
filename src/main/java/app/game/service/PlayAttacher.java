package app.game.service;

import game.session.GameRoundListener;
import game.session.Match;

/**
 * Reports the match's current turn number through onRollsChanged. It is dispatched for matches
 * still in PREROUND.
 */
public final class PlayAttacher extends a0.r.c.k implements a0.r.b.l<GameRoundListener, a0.m> {
    public final Match match;

    @Override
    public Object h(Object o) {
        invoke((GameRoundListener)o);
        return a0.m.a;
    }

    public void invoke(GameRoundListener listener) {
        a0.r.c.j.e(listener, "$receiver");
        listener.onRollsChanged(this.match.getMatch(), this.match.getMatch().turnNumber);
    }

    public PlayAttacher(Match match) {
        super(1);
        this.match = match;
    }
}
