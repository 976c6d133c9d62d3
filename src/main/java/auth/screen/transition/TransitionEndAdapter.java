/*
 * Function reference that a Transition calls with itself when it ends. invoke forwards that
 * transition to finishCurrent on the TransitionScheduler given at construction, which
 * BaseScreenTransition takes from the navigator.
 */
package auth.screen.transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import transition.Transition;
import transition.TransitionScheduler;

public final class TransitionEndAdapter extends FunctionReferenceImpl implements Function1 {
    public TransitionEndAdapter(TransitionScheduler contractual) {
        super(1, contractual, TransitionScheduler.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    /**
     * Bridges the untyped Function1 call to the typed overload; an argument that is not a
     * Transition fails the cast.
     */
    @Override public Object invoke(Object p1) { return invoke((Transition) p1); }
    public Unit invoke(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "p1");
        ((TransitionScheduler) this.receiver).finishCurrent(transition);
        return Unit.INSTANCE;
    }
}
