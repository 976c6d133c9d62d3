/*
 * A runnable that reposts itself on a FrameScheduler and asks its delay provider for the wait
 * before each repost, until a repeat limit is reached.
 */
package app.notify;

import app.core2.FrameScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class RepeatingTask implements Runnable {
    public Function0<Long> delayAction;
    public int count;
    public int repeatCount;
    public final FrameScheduler uiThread;

    @Override
    public void run() {
        long longValue = delayAction.invoke().longValue();
        int repeat = this.repeatCount;
        // The delay is fetched even on the last run. A repeatCount of -1 repeats forever and
        // leaves count untouched. Otherwise count rises on each run and the task stops when count
        // equals repeatCount: with 3, runs one and two repost and run three does not.
        if (repeat == -1 || (this.count = this.count + 1) != repeat) {
            uiThread.postDelayedRunnable(this, longValue);
        }
    }

    public RepeatingTask(FrameScheduler frameScheduler, int repeatCount, Function0<Long> delayProvider) {
        Intrinsics.checkNotNullParameter(frameScheduler, "uiThread");
        Intrinsics.checkNotNullParameter(delayProvider, "action");
        Intrinsics.checkNotNullParameter(frameScheduler, "uiThread");
        this.uiThread = frameScheduler;
        this.delayAction = new ZeroDelayProvider(this);
        this.repeatCount = repeatCount;
        this.delayAction = delayProvider;
    }
}
