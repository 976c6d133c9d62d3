/*
 * Calls a given listener with the source protocol's state field and returns Unit. The state is
 * read at call time, not at construction, and a null listener throws.
 */
package app.net;

import app.connection.Connection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateListenerDispatcher extends Lambda<Unit> implements Function1<Function1<? super Connection.ConnectionState,? extends Unit>, Unit> {
    public StateListenerDispatcher(ProtocolImpl src) {
        super(1);
        this.source = src;
    }

    public final ProtocolImpl source;

    @Override
    public Unit invoke(Function1 f) {
        Intrinsics.checkNotNullParameter(f, "$receiver");
        f.invoke(this.source.state);
        return Unit.INSTANCE;
    }
}
