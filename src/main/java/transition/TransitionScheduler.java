/*
 * Runs transitions one at a time from the front of a deque. enqueue appends and, when autoStart is
 * set, has the splitter call startNext, which starts the front transition unless it is already
 * running. finishCurrent drops the front entry and starts the next one. Whenever the head is
 * absent or idle, the pending list is moved to the front in its own order. cancelAll marks the
 * first running transition skipped, calls its onSkip and empties the deque, leaving pending as it
 * is.
 */
package transition;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TransitionScheduler<T extends Transition> {

    public final Function1<Function0<Unit>, Unit> splitter;

    public final ArrayDeque<T> active;
    public final LinkedList<T> pending;

    public boolean autoStart;

    // bit 1 of defaults selects the default tag, bit 2 the default splitter
    public TransitionScheduler(String tag, Function1<? super Function0<Unit>, Unit> splitter, int defaults) {
        if ((defaults & 1) != 0) {
            tag = "";
        }
        if ((defaults & 2) != 0) {
            // With the default, startNext runs immediately inside enqueue through InvokeAction; a
            // different splitter decides when the supplied startNext callback runs.
            splitter = InvokeAction.INSTANCE;
        }
        // tag is only null-checked; it is not stored.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(splitter, "splitter");

        this.splitter = (Function1<Function0<Unit>, Unit>) splitter;

        active = new ArrayDeque<>();
        pending = new LinkedList<>();

        autoStart = true;
    }

    public TransitionScheduler() {
        this(null, null, 3);
    }

    public final T current() {
        if (isEmpty()) return null;
        T first = CollectionsKt.first(this.active);
        // The head counts as current only once it has started, so a queued head that has not yet
        // started yields null.
        if (!first.active) return null;
        return first;
    }

    public final boolean isEmpty() {
        return active.isEmpty();
    }

    /**
     * The argument is only null-checked, and the head is removed whichever transition is passed,
     * so calls must come from the head's own completion. With an empty deque the call does
     * nothing.
     */
    public final void finishCurrent(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");

        if (isEmpty()) return;
        this.active.removeFirst();
        startNext();
    }

    public final void onTransitionEnd(Transition transition) {
        finishCurrent(transition);
    }

    public final void navigateTo(T transition) {
        enqueue(transition);
    }

    public final void enqueue(T transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");

        active.add(transition);
        if (autoStart) {
            splitter.invoke(() -> {
                startNext();
                return Unit.INSTANCE;
            });
        }
    }

    public final void startNext() {
        if (!pending.isEmpty()) {
            T first = CollectionsKt.firstOrNull(active);
            if (first == null || !first.active) {
                // pending transitions go back to the front in their original order
                List<T> reversed;
                if (pending.size() <= 1) {
                    reversed = CollectionsKt.toList(pending);
                } else {
                    reversed = CollectionsKt.toMutableList(pending);
                    Collections.reverse(reversed);
                }
                // Example: pending [p1, p2] and active [x] with x idle. reversed is [p2, p1], and
                // adding each to the front gives [p1, p2, x], so p1 starts next.
                for (T it : reversed) {
                    active.addFirst(it);
                }
                pending.clear();
            }
        }
        if (isEmpty()) return;
        T next = CollectionsKt.first(active);
        // A running head is left alone, so repeated startNext calls, such as one per enqueue,
        // never start it twice.
        if (!next.active) {
            next.start();
        }
    }

    public final void cancelAll() {
        T running = null;
        for (T transition : active) {
            if (transition.active) {
                running = transition;
                break;
            }
        }
        // Skipping makes the running transition's later finish return early, so its done callback
        // is not invoked.
        if (running != null) {
            running.skipped = true;
            running.onSkip();
        }
        // Pending transitions survive the clear and move to the front on the next startNext.
        active.clear();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /** As cancelAll. */
    public final void reset() {
        cancelAll();
    }
}
