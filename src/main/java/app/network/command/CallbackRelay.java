/*
 * Passes a finished HttpCommand on to the callback field of the owning SendRequestAction, reading
 * that field at each call. A null response throws first.
 */
package app.network.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackRelay extends Lambda<Unit> implements Function1<HttpCommand, Unit> {

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(HttpCommand resp) {
        Intrinsics.checkNotNullParameter(resp, "it");
        SendRequestAction action = this.owner;
        action.callback.invoke(resp);
        return Unit.INSTANCE;
    }

    public final app.network.command.SendRequestAction owner;

    public CallbackRelay(SendRequestAction owner) {
        super(1);
        this.owner = owner;
    }
}
