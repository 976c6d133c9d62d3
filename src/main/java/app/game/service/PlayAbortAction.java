package app.game.service;

import game.session.Match;

/**
 * Stops a match's state machine. complete applies it to every tracked play, and the play stays in
 * the map.
 */
public final class PlayAbortAction extends a0.r.c.k implements a0.r.b.p<Long, Match, a0.m> {

    public static final PlayAbortAction INSTANCE = new PlayAbortAction();

    @Override
    public Object f(Object o, Object o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return a0.m.a;
    }

    public void invoke(long playId, Match p) {
        a0.r.c.j.e(p, "play");
        p.stateMachine.stop();
    }

    public PlayAbortAction() {
        super(2);
    }
}
