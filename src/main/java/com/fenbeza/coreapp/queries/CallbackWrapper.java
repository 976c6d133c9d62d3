/*
 * Wraps a two-argument callback so that it runs at most once, and never after its lifecycle owner
 * is destroyed. The constructor registers a lifecycle observer, and the observer and invoke share
 * the active flag. ON_DESTROY clears the flag, and so does the first invoke.
 */
package com.fenbeza.coreapp.queries;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper<T, R> implements Function2<T, R, Unit> {
    public final Function2<T, R, Unit> callback;
    public boolean active;

    public CallbackWrapper(LifecycleOwner lifecycleOwner, Function2<? super T, ? super R, Unit> callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (Function2<T, R, Unit>) callback;
        this.active = true;
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(event, "event");
                if (event == Lifecycle.Event.ON_DESTROY) {
                    active = false;
                }
                // Also true after invoke has cleared the flag, so the observer unregisters at the
                // first lifecycle event after the first call rather than at the call itself.
                if (!active) {
                    LifecycleRegistry registry = (LifecycleRegistry) source.getLifecycle();
                    registry.removeObserver(this);
                }
            }
        });
    }

    @Override
    public Unit invoke(T t, R r) {
        if (active) {
            callback.invoke(t, r);
        }
        // Cleared even when the callback was skipped, so any second invoke does nothing.
        active = false;
        return Unit.INSTANCE;
    }
}
