package app.ui;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Observable<T> {
    public final CopyOnWriteArrayList<T> listeners;

    public Observable(String logName, int enableTracing) {
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void dispatch(Function1<? super T, Unit> eventAction) {
        Intrinsics.e(eventAction, "event");
        for(T listener: this.listeners) {
            eventAction.h(listener);
        }
    }

    public final void removeListener(T l) {
        synchronized(this.listeners) {
            if(!this.listeners.remove(l)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            this.listeners.isEmpty();
        }
    }

    public final void addListener(T l) {
        synchronized(this.listeners) {
            if(!!this.listeners.contains(l)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            this.listeners.add(l);
        }
    }

    public String toString() {
        return super.toString();
    }
}
