package com.gardeza.zalnovio.net.main.lobby.views;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

/**
 * Shared stateless instance that calls each listener with 0.
 */
public final class ScrollToStartNotifier extends k implements l<l<? super Integer, ? extends m>, m> {
    public static final ScrollToStartNotifier INSTANCE = new ScrollToStartNotifier();

    public ScrollToStartNotifier() {
        super(1);
    }

    @Override
    public m h(l<? super Integer, ? extends m> listener) {
        j.e(listener, "$receiver");
        listener.h(0);
        return m.a;
    }
}
