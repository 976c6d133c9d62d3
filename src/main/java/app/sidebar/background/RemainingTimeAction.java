/*
 * Action applied to one remaining-time listener. It calls that listener with owner.endTime minus
 * the now captured at construction. For example, an endTime of 10000 and a now of 7500 deliver
 * 2500.
 */
package app.sidebar.background;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemainingTimeAction extends Lambda<Unit> implements Function1<Function1<? super Long, ? extends Unit>, Unit> {
    public final TurnTimerDrawable owner;
    public final long now;

    public RemainingTimeAction(TurnTimerDrawable turnTimerDrawable, long now) {
        super(1);
        this.owner = turnTimerDrawable;
        this.now = now;
    }

    @NotNull
    @Override
    public Unit invoke(Function1<? super Long, ? extends Unit> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // endTime is read when the action runs, not when it is built, so a later start() call
        // changes the value that is passed.
        receiver.invoke(owner.endTime - now);
        return Unit.INSTANCE;
    }
}
