package app.game.service;

import a0.r.c.t;

import game.session.Match;

import java.util.ArrayList;

/**
 * getOrPut calls this only when the play id has no waiters yet, so a set flag means the caller is
 * the first waiter.
 */
public final class CallbackListFactory extends a0.r.c.k implements a0.r.b.a<ArrayList<a0.r.b.l<? super Match, ? extends a0.m>>> {
    public final t handled;

    // Marks that the list was newly created for this play id
    @Override
    public Object b() {
        handled.f = true;
        return new ArrayList<>();
    }

    public CallbackListFactory(t handled) {
        super(0);
        this.handled = handled;
    }
}
