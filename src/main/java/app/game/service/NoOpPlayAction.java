package app.game.service;

import game.session.Match;

/**
 * A callback that does nothing with the match it receives.
 */
public final class NoOpPlayAction extends a0.r.c.k implements a0.r.b.l<Match, a0.m> {

    public static final NoOpPlayAction INSTANCE = new NoOpPlayAction();

    @Override
    public Object h(Object o) {
        invoke((Match) o);
        return a0.m.a;
    }

    public void invoke(Match it) {
    }

    public NoOpPlayAction() {
        super(1);
    }
}
