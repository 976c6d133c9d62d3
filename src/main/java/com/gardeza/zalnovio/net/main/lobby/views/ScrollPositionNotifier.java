package com.gardeza.zalnovio.net.main.lobby.views;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

/**
 * Calls each listener with the scroll x captured at construction.
 */
public final class ScrollPositionNotifier extends k implements l<l<? super Integer, ? extends m>, m> {
    public final int position;

    public ScrollPositionNotifier(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public m h(l<? super Integer, ? extends m> listener) {
        j.e(listener, "$receiver");
        listener.h(this.position);
        return m.a;
    }
}
