/*
 * Turns a finished HttpPingCommand into a boolean for the wrapped callback. The result is true
 * only when errorMessage is null and responseCode is nonzero. Code 200 with no error gives true,
 * while any error message or a code left at 0 gives false.
 */
package app.net;

import app.network.command.fixed.HttpPingCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionCheckLambda extends Lambda<Unit> implements Function1<HttpPingCommand, Unit> {
    public ConnectionCheckLambda(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public final Function1 callback;


    @Override
    public Unit invoke(HttpPingCommand cmd) {
        Intrinsics.checkNotNullParameter(cmd, "it");
        boolean success = (cmd.errorMessage == null) && cmd.responseCode != 0;
        this.callback.invoke(success);
        return Unit.INSTANCE;
    }
}
