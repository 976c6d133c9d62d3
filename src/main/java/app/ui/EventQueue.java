package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;

/**
 * Event queue. Holds event queue operations until the dispatching is idle, then drains them until the queue is empty.
 */
public final class EventQueue<T> {
    public final Observable<T> observable;
    public final ArrayDeque<Function1<T, Unit>> queue;

    public EventQueue(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        this.observable = observable;
        this.queue = new ArrayDeque<>();
    }

    /** Enqueue [event] at the end of the queue and send the event immediately if this queue is empty */
    public final void enqueue(Function1<? super T, Unit> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.queue.add((Function1<T, Unit>) event);
        if (this.queue.size() == 1) {
            this.drain();
        }
    }

    public final void dispatch(Function1<? super T, Unit> event) {
        enqueue(event);
    }

    /**
     * Dispatches the event at the front of the queue and removes it when it's complete.
     * Afterwards, immediately drains the next element if the queue isn't empty yet.
     */
    public final void drain() {
        if (!this.queue.isEmpty()) {
            Function1<T, Unit> event = this.queue.getFirst();
            this.observable.dispatch(event);
            if (!Intrinsics.areEqual(queue.pop(), event)) throw new IllegalStateException("Check failed.".toString());

            this.drain();
        }
    }
}
