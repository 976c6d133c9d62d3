/*
 * Shared stateless function that runs the given action at once on the calling thread.
 * TransitionScheduler uses it as its default splitter, so startNext then runs inside enqueue.
 */
package transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final InvokeAction INSTANCE = new InvokeAction();

    public InvokeAction() {
        super(1);
    }

    @Override
    public Unit invoke(Function0<? extends Unit> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.invoke();
        return Unit.INSTANCE;
    }
}
