/*
 * Ties a listener's registration to a lifecycle: every other event is ignored, and on ON_DESTROY
 * the listener is removed from the observable it was added to.
 */
package com.fenbeza.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.Observable

/**
 * Removes [listener] from [observable] when the observed lifecycle reaches ON_DESTROY.
 */
class OnDestroyObserver<T>(private val observable: Observable<T>, private val listener: T) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) observable.removeListener(listener)
    }
}
