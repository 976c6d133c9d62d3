/*
 * Kotlin function-reference object bound to a TransitionScheduler. Invoking it with a Transition
 * forwards the call to that scheduler's finishCurrent. TurnState passes one to DelayedTransition
 * as its end handler.
 */
package app.game.board.hint;

import transition.Transition;
import transition.TransitionScheduler;

public final class TransitionEndAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Bridge for untyped Function1 calls; an argument that is not a Transition fails the cast with
     * ClassCastException.
     */
    public Object invoke(Object p1) { return invoke((Transition) p1); }
    public TransitionEndAdapter(TransitionScheduler transitionScheduler) {
        super(1, transitionScheduler, TransitionScheduler.class, "onTransitionEnd", "finishCurrent(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    public kotlin.Unit invoke(Transition transition) {
        ((TransitionScheduler) this.receiver).finishCurrent(transition);
        return kotlin.Unit.INSTANCE;
    }
}
