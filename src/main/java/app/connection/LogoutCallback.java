/*
 * Two-argument callback bound to a ConnectionController. It ignores the string map it is given,
 * sets the controller to LOG_OUT, then invokes the supplied callback and returns Unit.
 */
package app.connection;

import app.ui.StrictMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutCallback extends Lambda<Unit> implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
    public final ConnectionController owner;

    public LogoutCallback(ConnectionController handler) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.owner = handler;
    }

    @Override
    public Unit invoke(StrictMap<String, String> map, Function0<? extends Unit> callback) {
        Intrinsics.checkNotNullParameter(map, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The state is changed before the callback is invoked.
        this.owner.setState(ConnectionController.ConnectionState.LOG_OUT);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
