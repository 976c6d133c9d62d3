/*
 * Transition that runs its action synchronously on start and finishes right after. Unless it is
 * skipped, its done callback therefore fires before start returns.
 */
package transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackTransition extends Transition {

    public final Function0<Unit> action;

    public CallbackTransition(Function1<? super Transition, Unit> onDoneCallback, Function0<Unit> action) {
        super(onDoneCallback);
        Intrinsics.checkNotNullParameter(onDoneCallback, "onDoneCallback");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public void onStart() {
        action.invoke();
        finish();
    }
}
