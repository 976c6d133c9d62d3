/*
 * Resumes a suspended coroutine with the finished HttpCommand as its successful result. The
 * argument is cast first, so any other type throws ClassCastException and null fails the check,
 * both before resuming.
 */
package app.network.command;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommandSender extends Lambda implements Function1 {
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((HttpCommand) obj, "it");
        this.target.resumeWith(obj);
        return Unit.INSTANCE;

    }

    public final Continuation target;

    public CommandSender(Continuation sessionPlaceholder) {
        super(1);
        this.target = sessionPlaceholder;
    }
}
