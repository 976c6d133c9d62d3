/*
 * Wraps one lobby type value as an action that the listener set applies to each listener when
 * dispatching.
 */
package app.game.service;

import app.zalnovio.state.ZalnovioVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the new lobby type to a listener of {@link LobbyTypeController}.
 */
public final class LobbyTypeChange extends Lambda<Unit> implements Function1<Function1<? super ZalnovioVariant, ? extends Unit>, Unit> {
    public final ZalnovioVariant value;

    public LobbyTypeChange(ZalnovioVariant value) {
        super(1);
        this.value = value;
    }

    @Override
    public Unit invoke(Function1<? super ZalnovioVariant, ? extends Unit> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Each call hands the same captured value to the receiving listener. A null listener
        // throws before this.
        receiver.invoke(value);
        return Unit.INSTANCE;
    }
}
