package client.game.app.features.google;

import a0.r.b.l;
import a0.r.c.j;

import x.o.r_2;

// Forwards each observed value to the wrapped function.
public final class StateObserver implements r_2 {

    public final l callback;

    public StateObserver(l callback) {
        this.callback = callback;
    }

    /**
     * The callback's return value is not kept; only its effect counts.
     */
    @Override
    public final void a(Object value) {
        j.d(this.callback.h(value), "invoke(...)");
    }
}
