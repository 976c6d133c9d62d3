/*
 * Posts actions to a Handler built on the main looper, so they run on the main thread whichever
 * thread posts them. post wraps an action in a PostedAction that is not returned. postDelayed
 * wraps it in a DelayedAction and returns it, so removeCallback can withdraw it. complete drops
 * every pending callback and sets cancelled, after which both post paths silently ignore new work.
 */
package app.core2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FrameScheduler implements Service {
    public final Handler handler;
    public boolean cancelled;

    public final void removeCallback(Runnable action) {
        Intrinsics.checkNotNullParameter( action, "action");
        this.handler.removeCallbacks( action);
    }

    public final void post(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter( action, "action");
        if(this.cancelled) {
            return;
        }
        this.handler.post( new PostedAction(action));
    }

    public final Runnable postDelayed(long delayMillis, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter( action, "action");
        DelayedAction delayed=new DelayedAction(action);
        postDelayedRunnable( (Runnable) delayed, delayMillis);
        return delayed;
    }

    public final void postDelayedRunnable(Runnable action, long delayMillis) {
        Intrinsics.checkNotNullParameter( action, "action");
        if(this.cancelled) {
            return;
        }
        this.handler.postDelayed( action, delayMillis);
    }


    @Override
    public void complete() {
        // A null token removes every callback and message queued through this Handler instance.
        this.handler.removeCallbacksAndMessages( (Object) null);
        this.cancelled=true;
    }

    @Override
    public void initialize(Context context, List<? extends Service> list) {
        Intrinsics.checkNotNullParameter( context, "context");
        Intrinsics.checkNotNullParameter( list, "services");
    }

    @Override
    public String[] getServiceKeys() {
        return new String[0];
    }

    public FrameScheduler() {
        Handler mainHandler=new Handler( Looper.getMainLooper());

        this.handler=mainHandler;
    }
}
