/*
 * Queue of transition groups in which only the first group is run. add always makes a new
 * non-sequential group tagged with the current time. addTagged appends to the last group when that
 * group is sequential and has the same tag, starting the newcomer at once if the group is already
 * running; otherwise it opens a new group. After each insertion, runFirst starts every member of
 * the front group if none of them is active.
 */
package transition;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TransitionQueue<T extends Transition> {

    public final List<TransitionGroup<T>> groups = new ArrayList<>();

    public final void add(T transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // Groups made here are non-sequential, so addTagged never appends to them even when the
        // tags match.
        groups.add(new TransitionGroup<>(transition, false, String.valueOf(System.currentTimeMillis())));
        runFirst();
    }

    public final void enqueue(T transition) {
        add(transition);
    }

    public final void enqueueGroup(T transition, String tag) {
        addTagged(transition, tag);
    }

    public final void addTagged(T transition, String tag) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        Intrinsics.checkNotNullParameter(tag, "tag");

        if (groups.isEmpty()) {
            groups.add(new TransitionGroup<>(transition, true, tag));
            runFirst();
            return;
        }
        TransitionGroup<T> lastGroup = CollectionsKt.last(groups);
        // Example: addTagged(a, "move") then addTagged(b, "move") gives one group [a, b], and a
        // following addTagged(c, "fx") opens a second group behind it.
        if (lastGroup.sequential && Intrinsics.areEqual(lastGroup.tag, tag)) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            if (!lastGroup.sequential) {
                throw new IllegalStateException("Check failed.");
            }
            lastGroup.transitions.add(transition);
            lastGroup.flags.add(Boolean.FALSE);
            if (lastGroup.isActive()) {
                transition.start();
            }
        } else {
            groups.add(new TransitionGroup<>(transition, true, tag));
        }
        runFirst();
    }

    public final void runFirst() {
        if (groups.isEmpty()) return;
        TransitionGroup<T> group = CollectionsKt.first(groups);
        // Nothing starts while any member of the front group is active, and groups behind the
        // front one are left untouched.
        if (!group.isActive()) {
            if (group.isActive()) {
                throw new IllegalStateException("Check failed.");
            }
            // a group starts all of its transitions at once
            for (T transition : group.transitions) {
                transition.start();
            }
        }
    }
}
