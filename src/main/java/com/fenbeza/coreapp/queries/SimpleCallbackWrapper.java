/*
 * A one-argument counterpart of the two-argument wrapper. The wrapped function runs on the first
 * invoke only, and not at all once the lifecycle owner reaches ON_DESTROY. A lifecycle observer
 * added in the constructor and invoke share the active flag.
 */
package com.fenbeza.coreapp.queries;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class SimpleCallbackWrapper<T> implements Function1<T, Unit> {
    public final Function1<T, Unit> callback;
    public boolean active;

    public SimpleCallbackWrapper(LifecycleOwner lifecycleOwner, Function1<? super T, Unit> callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (Function1<T, Unit>) callback;
        this.active = true;
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(event, "event");
                if (event == Lifecycle.Event.ON_DESTROY) {
                    active = false;
                }
                // True after ON_DESTROY or after an earlier invoke; the observer then removes
                // itself on this event, so the owner stops notifying it.
                if (!active) {
                    LifecycleRegistry registry = (LifecycleRegistry) source.getLifecycle();
                    registry.removeObserver(this);
                }
            }
        });
    }

    @Override
    public Unit invoke(T t) {
        if (active) {
            callback.invoke(t);
        }
        // Set unconditionally, which makes the wrapper one-shot.
        active = false;
        return Unit.INSTANCE;
    }
}
