/*
 * Wraps TransitionScheduler.onTransitionEnd as a one-argument Kotlin function. BinderTransition
 * passes one bound to the navigator's page stack into the Transition constructor. invoke casts its
 * argument to Transition, forwards it to the receiver and returns Unit.
 */
package app.portal.dialog;

import transition.Transition;
import transition.TransitionScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Method reference support
final class TransitionEndRef extends FunctionReferenceImpl implements Function1 {
    public TransitionEndRef(TransitionScheduler owner) {
        // invoke never reads the name and signature strings given here; it calls the receiver's
        // method directly.
        super(1, owner, TransitionScheduler.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((TransitionScheduler)this.receiver).onTransitionEnd((Transition) p1);
        return Unit.INSTANCE;
    }
}
