/*
 * Function object that forwards a Transition to onTransitionEnd on the UpdateButton.Listener given
 * at construction and returns Unit. The generic invoke casts its argument to Transition, so an
 * argument of any other type fails with ClassCastException.
 */
package app.auth.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.coreapp.auth.views.UpdateButton;

import transition.Transition;

public final class TransitionEndReference extends FunctionReference implements Function1 {
    public TransitionEndReference(UpdateButton.Listener receiver) {
        // Records arity 1, the receiver, and the target method's name and signature.
        super(1, receiver, UpdateButton.Listener.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override public Object invoke(Object p1) { return invoke((Transition) p1); }
    public Unit invoke(Transition p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((UpdateButton.Listener) this.receiver).onTransitionEnd(p1);
        return Unit.INSTANCE;
    }
}
