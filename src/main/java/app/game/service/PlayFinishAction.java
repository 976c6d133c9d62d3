package app.game.service;

import game.session.Match;

/**
 * Stops the given match's state machine. The play id argument is ignored.
 */
public final class PlayFinishAction extends a0.r.c.k implements a0.r.b.p<Long, Match, a0.m> {

    public static final PlayFinishAction INSTANCE = new PlayFinishAction();

    @Override
    public Object f(Object o, Object o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return a0.m.a;
    }

    public void invoke(long playId, Match p) {
        a0.r.c.j.e(p, "p");
        p.stateMachine.stop();
    }

    public PlayFinishAction() {
        super(2);
    }
}
