/*
 * Keeps a set of receivers, each listening for one or more action strings, and delivers actions to
 * them on a UI scheduler. initialize must run before dispatch or send, because it looks up the
 * FrameScheduler stored under "sl.ut". dispatch posts a task that picks the receivers whose
 * getActions contain the action and calls their onReceive. addReceiver and subscribe tie each
 * receiver to a LifecycleOwner so that it is removed on ON_DESTROY, and complete clears every
 * receiver.
 */
package com.fenbeza.coreservices;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.core2.FrameScheduler;
import app.core2.Service;
import app.core2.ServicesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class Broadcasts implements Service {

    /**
     * Insertion-ordered, so matching receivers are called in the order they were added; adding the
     * same receiver again keeps a single entry.
     */
    public final Set<Receiver> receivers = new LinkedHashSet<>();
    public final String[] serviceNames = new String[] { "sl.ut" };
    /**
     * Set only by initialize; dispatch throws while it is still null.
     */
    public FrameScheduler uiThread;

    public interface Receiver {
        public abstract String[] getActions();
        public abstract void onReceive(String action, Bundle params);
    }

    /**
     * Each call attaches its own lifecycle observer, even when the receiver is already in the set.
     */
    public final void addReceiver(LifecycleOwner lifecycleOwner, final Receiver receiver) {
        receivers.add(receiver);

        // Drop the receiver automatically once its owner is destroyed
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // On destroy the observer also unregisters itself, so the lifecycle stops holding
                // it along with the receiver.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((LifecycleRegistry) source.getLifecycle()).removeObserver(this);
                    Broadcasts.this.removeReceivers(receiver);
                }
            }
        });
    }

    public final void subscribe(LifecycleOwner lifecycleOwner, String action, Function1<? super Bundle, Unit> callback) {
        // Flags value 4 makes CallbackReceiver ignore the once argument, so subscribed callbacks
        // stay until their owner is destroyed or they are removed.
        addReceiver(lifecycleOwner, new CallbackReceiver(action, callback, false, 4));
    }

    public final void send(String action) {
        // Actions sent without parameters carry the shared Bundle.EMPTY rather than null.
        Bundle bundle = Bundle.EMPTY;
        dispatch(action, bundle);
    }

    public final void dispatch(String action, Bundle params) {
        FrameScheduler scheduler = uiThread;

        if (scheduler != null) {

            final class DispatchTask extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    Iterable receiversCopy = receivers;
                    // Matches are collected into a list first, so a receiver that removes itself
                    // or others from the set during onReceive does not change the collection being
                    // iterated.
                    ArrayList matched = new ArrayList<>();
                    for (Object element : receiversCopy) {
                        Object elementValue;
                        Object elementCopy = elementValue = element;
                        // Matching compares action strings with equals; a receiver that lists the
                        // action twice is still called once.
                        if (ArraysKt.contains(((Receiver) elementValue).getActions(), action)) {
                            matched.add(elementCopy);
                        }
                    }

                    for (Receiver receiver : (ArrayList<Receiver>)matched) {
                        receiver.onReceive(action, params);
                    }

                    return Unit.INSTANCE;
                }

                public DispatchTask() {
                    super(0);
                }
            }

            // The task runs later on the scheduler, so dispatch returns before any receiver sees
            // the action.
            scheduler.post(new DispatchTask());
        }

        else {
            // Reached when dispatch is called before initialize has set uiThread.
            Intrinsics.throwUninitializedPropertyAccessException("uiThread");
            throw null;
        }
    }

    public final Set<Receiver> getReceivers() {
        return receivers;
    }

    public final void unregister(Receiver receiver) {
        removeReceivers(receiver);
    }

    public final void removeReceivers(Receiver... receiversList) {
        Collection receiverSet = receivers;
        // An empty argument list removes nothing, and duplicates collapse in the HashSet before
        // removeAll.
        boolean isEmpty = receiversList.length == 0;
        if (true ^ isEmpty) {
            HashSet set = new HashSet<>(receiversList.length);
            int i = receiversList.length;
            for(int i1 = 0; i1 < i; i1++) {
                set.add(receiversList[i1]);
            }
            receiverSet.removeAll(set);
        }
    }

    public final class CallbackReceiver implements Receiver {
        @Override
        public String[] getActions() {
            return actions;
        }

        public final String[] actions;
        public final Function1<Bundle, Unit> callback;
        public final boolean once;

        public CallbackReceiver(String action, Function1 callback, boolean once, int flags) {
            // Bit 4 of flags forces once to false whatever was passed; with flags 0 the once
            // argument is kept.
            boolean onceValue = (flags & 4) != 0 ? false : once;
            this.callback = callback;
            this.once = onceValue;
            this.actions = new String[] { action };
        }

        @Override // com.fenbeza.coreservices.Broadcasts$Receiver
        public void onReceive(String action, Bundle params) {
            // A one-shot receiver leaves the set before its callback runs, so a dispatch posted
            // from inside the callback will not reach it again.
            if (once) {
                removeReceivers(this);
            }

            callback.invoke(params);
        }
    }

    @Override // app.core2.Service
    public void initialize(Context context, List<? extends Service> services) {
        String service = "sl.ut";

        // Looks up the service stored under "sl.ut" among services and casts it to FrameScheduler;
        // the cast fails if that entry is another kind of service.
        uiThread = (FrameScheduler)ServicesKt.get(this, services, service);
    }

    @Override // app.core2.Service
    public void complete() {
        // Drops every receiver at once; the lifecycle observers added by addReceiver stay attached
        // and later remove nothing.
        receivers.clear();
    }

    @Override // app.core2.Service
    public String[] getServiceKeys() {
        return serviceNames;
    }
}
