/*
 * Stateless function that calls each listener it is applied to with position 0. LobbyScrollView
 * dispatches the shared INSTANCE when the restored offset is 0.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollToStartNotifier extends Lambda<Unit> implements Function1<Function1<? super Integer, ? extends Unit>, Unit> {
    /**
     * Since the function holds no state, one shared instance serves every dispatch.
     */
    public static final ScrollToStartNotifier INSTANCE = new ScrollToStartNotifier();

    public ScrollToStartNotifier() {
        super(1);
    }

    @Override
    public Unit invoke(Function1<? super Integer, ? extends Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "$receiver");
        listener.invoke(0);
        return Unit.INSTANCE;
    }
}
