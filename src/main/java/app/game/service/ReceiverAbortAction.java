package app.game.service;

import game.session.Match;

/**
 * Same stop as PlayAbortAction, applied by the dispose broadcast receiver. Matches are not removed
 * from plays.
 */
public final class ReceiverAbortAction extends a0.r.c.k implements a0.r.b.p<Long, Match, a0.m>
{
    public static final ReceiverAbortAction INSTANCE = new ReceiverAbortAction();

    @Override
    public Object f(Object o, Object o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return a0.m.a;
    }

    public void invoke(long playId, Match p) {
        a0.r.c.j.e(p, "play");
        p.stateMachine.stop();
    }

    public ReceiverAbortAction() {
        super(2);
    }
}
