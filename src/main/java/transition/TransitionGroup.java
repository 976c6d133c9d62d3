/*
 * Holds one or more transitions that share a tag and a sequential flag, with a parallel list of
 * booleans that start false. isActive reports whether any member is currently running, and an
 * empty list counts as inactive.
 */
package transition;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class TransitionGroup<T extends Transition> {

    public final boolean sequential;
    public final String tag;

    public final List<T> transitions;
    public final List<Boolean> flags;

    public TransitionGroup(T transition, boolean sequential, String tag) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        Intrinsics.checkNotNullParameter(tag, "tag");

        this.sequential = sequential;
        this.tag = tag;
        this.transitions = CollectionsKt.mutableListOf(transition);
        // Kept the same length as transitions, with one false entry added per transition.
        this.flags = CollectionsKt.mutableListOf(Boolean.FALSE);
    }

    public final boolean isActive() {
        List<T> transitions = this.transitions;
        if (transitions instanceof Collection && transitions.isEmpty()) return false;
        for (T it : transitions) {
            if (it.active) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
