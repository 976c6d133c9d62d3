/*
 * A lifecycle observer that runs a stored action once when a screen fragment goes away, then
 * unregisters itself. The event that triggers it depends on the API level: ON_STOP on API 16 to
 * 18, and ON_DESTROY from API 19 up. On API 15 and below, ON_DESTROY schedules the action 150 ms
 * later through the service locator's scheduler, and only when MainActivity's stage is not
 * STARTED.
 */
package com.fenbeza.coreapp.screens;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.core.MainActivity;
import app.screen2.ScreenFragment2;
import app.locator.ServiceLocatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenOwnerKt$onDestroy$1 implements LifecycleEventObserver {
    public final Function0 action;
    public final ScreenFragment2 fragment;

    public ScreenOwnerKt$onDestroy$1(ScreenFragment2<?> fragment, Function0 action) {
        this.fragment = fragment;
        this.action = action;
    }

    public final void onStateChanged(final LifecycleOwner source, Lifecycle.Event event) {
        int sdkInt = Build.VERSION.SDK_INT;
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        int ordinal = event.ordinal();
        // ordinal 4 is ON_STOP, ordinal 5 is ON_DESTROY
        if (ordinal == 4) {
            // Removing the observer here keeps the later ON_DESTROY from reaching it, so the
            // action runs once on these levels.
            if (16 <= sdkInt && 18 >= sdkInt) {
                action.invoke();
                LifecycleRegistry registry = (LifecycleRegistry) source.getLifecycle();
                registry.removeObserver(this);
            }
        } else if (ordinal == 5) {
            if (sdkInt > 15) {
                action.invoke();
                LifecycleRegistry registry = (LifecycleRegistry) source.getLifecycle();
                registry.removeObserver(this);
                return;
            }
            // Only reached on API 15 and below; when the stage is STARTED, nothing runs and the
            // observer stays registered.
            MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
            if (mainActivity.stage != MainActivity.Stage.STARTED) {

                // The deferred body: it runs the action and removes this observer from the
                // lifecycle that delivered ON_DESTROY.
                class OnDestroyAction extends Lambda<Unit> implements Function0<Unit> {
                    @Override
                    public Unit invoke() {
                        action.invoke();
                        Lifecycle lifecycle = source.getLifecycle();
                        ((LifecycleRegistry) lifecycle).removeObserver(ScreenOwnerKt$onDestroy$1.this);
                        return Unit.INSTANCE;
                    }

                    OnDestroyAction() {
                        super(0);
                    }
                }
                Fragment fragment = this.fragment;
                // The scheduler is found through the parent fragment's context, so a fragment
                // without a parent fails here with an IllegalStateException whose message says
                // whether it has any host at all.
                Fragment parent = fragment.getParentFragment();
                if (parent == null) {
                    if (fragment.getContext() == null) {
                        throw new IllegalStateException("Fragment " + fragment + " is not attached to any Fragment or host");
                    }
                    throw new IllegalStateException("Fragment " + fragment + " is not a child Fragment, it is directly attached to " + fragment.getContext());
                }
                Context context = parent.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireParentFragment().requireContext()");
                ServiceLocatorKt.getServiceLocator(context).getScheduler().postDelayed(150L, new OnDestroyAction());
            }
        }
    }
}
