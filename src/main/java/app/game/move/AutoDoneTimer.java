/*
 * Runs one delayed callback at a time through the frame scheduler and keeps the wall-clock start
 * and deadline of the current run. start drops any callback it posted earlier, stamps both times,
 * registers a disconnect observer that calls cancel, and posts the new callback. cancel removes
 * the observer and the post and zeroes the times. The public running flag is what
 * GameListener.onRefresh reads to decide whether a cancel is due.
 */
package app.game.move;

import android.content.Context;

import app.session2.Session;
import app.core2.FrameScheduler;
import app.platform.android.di.AppComponents;

public final class AutoDoneTimer {
    public final FrameScheduler scheduler;
    public final Session session;
    public boolean running;
    public long startTime;
    public long endTime;
    public Runnable pendingCallback;

    public AutoDoneTimer(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.scheduler = AppComponents.component(context).frameScheduler();
        this.session = AppComponents.component(context).session();
    }

    public final void start(long delay, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // A restart removes the earlier post first, so the newer callback replaces it instead of
        // running beside it.
        Runnable runnable = this.pendingCallback;
        if (runnable != null) {
            this.scheduler.removeCallback(runnable);
        }
        this.running = true;
        // The deadline is the start time plus the delay: a start at 1,000,000 ms with a delay of
        // 5000 gives an end time of 1,005,000.
        this.endTime = (this.startTime = System.currentTimeMillis()) + delay;
        // Stops the timer when the session disconnects.
        final class StartDisconnectRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                ((AutoDoneTimer) receiver).cancel();
                return kotlin.Unit.INSTANCE;
            }

            StartDisconnectRef(AutoDoneTimer timer) {
                super(0, timer, AutoDoneTimer.class, "onDisconnect", "onDisconnect()V", 0);
            }
        }
        this.session.getStateLiveData().observe(Session.ConnectionState.DISCONNECTED, new StartDisconnectRef(this));
        this.pendingCallback = this.scheduler.postDelayed(delay, callback);
    }

    public final void cancel() {
        final class CancelDisconnectRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                ((AutoDoneTimer) receiver).cancel();
                return kotlin.Unit.INSTANCE;
            }

            CancelDisconnectRef(AutoDoneTimer timer) {
                super(0, timer, AutoDoneTimer.class, "onDisconnect", "onDisconnect()V", 0);
            }
        }
        // A fresh reference is built for removal. Kotlin function references compare by receiver,
        // owner, name and signature, and this one shares all four with the reference that start
        // registered.
        this.session.getStateLiveData().removeObserver(new CancelDisconnectRef(this));
        Runnable runnable = this.pendingCallback;
        if (runnable != null) {
            this.scheduler.removeCallback(runnable);
        }
        this.running = false;
        // Zeroed so getStartedAt and getDeadline read 0 while idle, the same as before any start.
        this.startTime = 0;
        this.endTime = 0;
    }

    /** As start. */
    public final void schedule(long delay, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        start(delay, callback);
    }

    /** As cancel. */
    public final void stop() {
        cancel();
    }

    public final long getStartedAt() {
        return this.startTime;
    }

    public final long getDeadline() {
        return this.endTime;
    }
}
