/*
 * Runs timed actions on a dedicated HandlerThread, started in initialize. The Handler is created
 * in onLooperPrepared on that thread, so scheduleLoop, schedule and cancelLoop throw until the
 * looper is ready. Each scheduled action is wrapped in a LoopTask, kept in loopTasks under the
 * service's monitor, and posted with a delay. Repeating tasks repost themselves, one-shot tasks
 * remove themselves after running, and cancelLoop stops every task wrapping an equal action.
 */
package app.core2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothService extends HandlerThread implements Service {
    public Handler handler;
    public final List<LoopTask> loopTasks;

    public final class LoopTask implements Runnable {
        public final long intervalMillis;
        public final Function0<Unit> loopAction;
        /**
         * Volatile because cancelLoop sets it from the caller's thread while run reads it on the
         * handler thread.
         */
        public volatile boolean cancelled;
        public final boolean repeating;

        @Override
        public void run() {
            if(this.cancelled) {
                return;
            }
            this.loopAction.invoke();
            // Checked again after the action, so a task cancelled while its action ran is not
            // reposted, and its removal from loopTasks is left to cancelLoop.
            if(!this.cancelled) {
                if(this.repeating) {
                    Handler handler=BluetoothService.this.handler;
                    if(handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException( "handler");
                    }
                    // The next run is timed from the end of this one, so a 1000 ms interval with a
                    // 200 ms action gives roughly 1200 ms between starts.
                    handler.postDelayed( (Runnable) this, this.intervalMillis);
                } else {
                    synchronized (BluetoothService.this) {
                        BluetoothService.this.loopTasks.remove( this);
                    }
                }
            }
        }

        // bit 4 of the mask selects the default: repeating
        public LoopTask(Function0 loopAction, long intervalMillis, boolean repeating, int mask) {
            boolean repeating3;
            if(( mask & 4) != 0) {
                repeating3=true;
            } else {
                repeating3=repeating;
            }
            Intrinsics.checkNotNullParameter( loopAction, "loopAction");
            this.loopAction=loopAction;
            this.intervalMillis=intervalMillis;
            this.repeating=repeating3;
        }
    }

    public BluetoothService() {
        super( "mopo-wt");
        ArrayList<LoopTask> arrayList=new ArrayList<>();

        this.loopTasks=arrayList;
    }

    @Override
    public void initialize(Context context, List<? extends Service> list) {
        Intrinsics.checkNotNullParameter( context, "context");
        Intrinsics.checkNotNullParameter( list, "services");
        start();
    }

    public final void scheduleLoop(long intervalMillis, Function0<Unit> loopAction) {
        Intrinsics.checkNotNullParameter( loopAction, "loopAction");
        // Mask 4 overrides the false argument, so tasks from scheduleLoop and runEvery repeat
        // until cancelLoop stops them.
        LoopTask task=new LoopTask(loopAction, intervalMillis, false, 4);
        synchronized (this) {
            this.loopTasks.add( task);
        }
        Handler handler=this.handler;
        if(handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException( "handler");
        }
        handler.postDelayed( (Runnable) task, intervalMillis);
    }

    public final void runEvery(long intervalMillis, Function0<Unit> loopAction) {
        scheduleLoop(intervalMillis, loopAction);
    }

    /** Runs the action once, after the delay. */
    public final void schedule(long delayMillis, Function0<Unit> action) {
        // Mask 0 keeps repeating false, so the task runs once and then drops itself from
        // loopTasks.
        LoopTask task=new LoopTask(action, delayMillis, false, 0);
        synchronized (this) {
            this.loopTasks.add( task);
        }
        Handler handler=this.handler;
        if(handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException( "handler");
        }
        handler.postDelayed( (Runnable) task, delayMillis);
    }

    public final void cancelLoop(Function0<Unit> loopAction) {
        Intrinsics.checkNotNullParameter( loopAction, "loopAction");
        ArrayList<LoopTask> matching=new ArrayList<>();
        // Matching uses equals on the stored action, so for functions that keep Object's equals
        // the caller must pass the same function object it scheduled.
        synchronized (this) {
            for(LoopTask it:this.loopTasks) {
                if(Intrinsics.areEqual( it.loopAction, loopAction)) {
                    matching.add( it);
                }
            }
        }
        if(!matching.isEmpty()) {
            for(LoopTask loopTask:matching) {
                // The flag is set before removeCallbacks, so a run already in progress on the
                // handler thread will not repost itself.
                loopTask.cancelled=true;
                Handler handler=this.handler;
                if(handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException( "handler");
                }
                handler.removeCallbacks( (Runnable) loopTask);
            }
            synchronized (this) {
                this.loopTasks.removeAll( matching);
            }
        }
    }

    @Override
    public String[] getServiceKeys() {
        return new String[0];
    }

    @Override
    public void complete() {
        // quitSafely exists from API 18 and lets messages already due finish; if it is unavailable
        // or returns false, the thread is interrupted instead.
        if(Build.VERSION.SDK_INT >= 18) {
            if(quitSafely()) {
                return;
            }
        }
        interrupt();
    }

    @Override
    public void onLooperPrepared() {
        Handler looperHandler=new Handler( getLooper());
        this.handler=looperHandler;
    }
}
