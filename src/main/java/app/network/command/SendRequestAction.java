/*
 * Deferred send: building it does nothing. Each invoke creates a new HttpRequest for the request,
 * with a CallbackRelay that forwards the answer to callback.
 */
package app.network.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public SendRequestAction(CommandRequest request, Function1 callback) {
        super(0);
        this.owner = request;
        this.callback = callback;
    }

    public final Function1 callback;
    public final CommandRequest owner;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        new HttpRequest(this.owner, new CallbackRelay(this));
        return Unit.INSTANCE;
    }
}
