/*
 * Keeps a list of listeners and runs an event function against each one in insertion order. Adding
 * a duplicate or removing an unknown listener throws.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Observable<T> {
    /**
     * CopyOnWriteArrayList lets dispatch iterate a snapshot, so listeners added or removed during
     * a dispatch do not affect that pass.
     */
    public final CopyOnWriteArrayList<T> listeners;

    public Observable(String logName, int enableTracing) {
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void dispatch(Function1<? super T, Unit> eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "event");
        for(T listener: this.listeners) {
            eventAction.invoke(listener);
        }
    }

    public final void removeListener(T l) {
        synchronized(this.listeners) {
            // Removing a listener that is not registered throws IllegalStateException.
            if(!this.listeners.remove(l)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            this.listeners.isEmpty();
        }
    }

    public final void addListener(T l) {
        // The lock makes the contains check and the add one step for concurrent callers.
        synchronized(this.listeners) {
            // Adding the same listener twice throws IllegalArgumentException.
            if(!!this.listeners.contains(l)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            this.listeners.add(l);
        }
    }

    /** Same as addListener. */
    public final void add(T l) {
        addListener(l);
    }

    /** Same as addListener. */
    public final void subscribe(T l) {
        addListener(l);
    }

    public String toString() {
        return super.toString();
    }

    public final void remove(T l) {
        removeListener(l);
    }

    /**
     * Runs synchronously, exactly like dispatch.
     */
    public final void post(Function1<? super T, Unit> eventAction) {
        dispatch(eventAction);
    }
}
