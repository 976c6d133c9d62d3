/*
 * Transition whose end is handed to a supplied action. On start, the action receives a callback
 * that finishes this transition, so the transition ends only when the action invokes that
 * callback, whether immediately or later.
 */
package transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTransition extends Transition {

    public final Function1<Function0<Unit>, Unit> action;

    public ActionTransition(Function1<? super Transition, Unit> onEndCallback, Function1<? super Function0<Unit>, Unit> action) {
        super(onEndCallback);
        Intrinsics.checkNotNullParameter(onEndCallback, "onEndCallback");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = (Function1<Function0<Unit>, Unit>) (Function1) action;
    }

    @Override
    public void onStart() {
        action.invoke(() -> {
            finish();
            return Unit.INSTANCE;
        });
    }
}
