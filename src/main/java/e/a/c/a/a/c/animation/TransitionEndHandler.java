/*
 * Kotlin function reference bound to a TransitionQueue's onTransitionEnd, invoked with a
 * transition that has ended. It marks that transition's flag in the queue's first group. Once
 * every flag in that group is set, it removes the group and calls runFirst so the next group
 * starts.
 */
package e.a.c.a.a.c.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import transition.Transition;
import transition.TransitionGroup;
import transition.TransitionQueue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TransitionEndHandler extends FunctionReferenceImpl implements Function1 {
    public Object invoke(Object p1) { return invoke((Transition) p1); }
    public Unit invoke(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "p1");

        TransitionQueue specificAqueue = (TransitionQueue) this.receiver;
        TransitionGroup groupToConsume = (TransitionGroup) kotlin.collections.CollectionsKt.first(specificAqueue.groups);
        Intrinsics.checkNotNullParameter(transition, "transition");
        int transitionIndex = groupToConsume.transitions.indexOf(transition);
        // The transition must belong to the first group; a transition from a later group throws
        // IllegalArgumentException.
        if (!(transitionIndex >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!(Boolean) groupToConsume.flags.set(transitionIndex, Boolean.TRUE)) {
            List flags = groupToConsume.flags;
            boolean allEnded = true;

            if (!(flags instanceof Collection) || !flags.isEmpty()) {
                Iterator iterator = flags.iterator();
                while (iterator.hasNext()) {
                    if (!(Boolean) iterator.next()) {
                        allEnded = false;
                        break;
                    }
                }
            }

            // When every transition of the group has ended, the next group starts
            if (allEnded) {
                // The finished group is removed before runFirst, so runFirst sees the next group
                // at the head.
                specificAqueue.groups.remove(0);
                specificAqueue.runFirst();
            }
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }

        return Unit.INSTANCE;
    }

    public TransitionEndHandler(TransitionQueue queue) {
        super(1, queue, TransitionQueue.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }
}
