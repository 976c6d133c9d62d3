package app.game.board.hint;

import transition.Transition;
import transition.TransitionScheduler;

/**
 * Function object that forwards a finished transition to the scheduler's onTransitionEnd.
 */
public final class TransitionEndAdapter extends a0.r.c.i implements a0.r.b.l<Transition, a0.m> {
    public TransitionEndAdapter(TransitionScheduler transitionScheduler) {
        // Arity 1 matches the single Transition argument.
        super(1, transitionScheduler, TransitionScheduler.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public a0.m h(Transition transition) {
        ((TransitionScheduler) this.g_3).onTransitionEnd(transition);
        return a0.m.a;
    }
}
