/*
 * Wraps one scroll offset as a function that Observable.dispatch applies to each listener, calling
 * it with the stored position. LobbyScrollView builds one of these for every scroll change.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollPositionNotifier extends Lambda<Unit> implements Function1<Function1<? super Integer, ? extends Unit>, Unit> {
    public final int position;

    public ScrollPositionNotifier(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(Function1<? super Integer, ? extends Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "$receiver");
        listener.invoke(this.position);
        return Unit.INSTANCE;
    }
}
