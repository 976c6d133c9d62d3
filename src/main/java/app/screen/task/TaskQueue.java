/*
 * Starts Tasks in FIFO order through the frame scheduler. enqueue and unpausing call launchNext,
 * which posts a launch. The posted code starts only the head of the queue, and only while it is
 * still QUEUED, so repeated posts while it runs do nothing. The queue starts paused, so tasks
 * added before setPaused(false) wait.
 */
package app.screen.task;

import android.content.Context;

import app.locator.ServiceLocatorKt;
import app.core2.FrameScheduler;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class TaskQueue {
    public final FrameScheduler settings;
    public boolean paused;
    public final LinkedList<Task> queue;
    /**
     * Another name for queue; the same list object.
     */
    public final LinkedList<Task> items;

    @Override
    public String toString() {
        return super.toString();
    }

    public final void enqueue(Task task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        this.queue.add(task);
        this.launchNext();
    }

    public final void setPaused(boolean paused) {
        // Only a real change does anything. Unpausing posts a launch. Pausing does not cancel a
        // launch already posted, because the posted code never checks paused.
        if (this.paused != paused) {
            this.paused = paused;
            if (!paused) {
                this.launchNext();
            }

        }
    }

    public final void runNext() {
        launchNext();
    }

    public final void launchNext() {
        // Checked at post time only. The posted code rereads the head when it runs, and it may be
        // a different task by then.
        if (!this.queue.isEmpty() && !this.paused) {
            final class LaunchReference extends FunctionReferenceImpl implements Function0 {

                @Override
                public Unit invoke() {
                    // Peeks without removing, so the task stays at the head while it runs.
                    Task task = CollectionsKt.firstOrNull(((TaskQueue) this.receiver).queue);
                    if (task != null) {
                        Task.TaskState state = task.state;
                        if (state == Task.TaskState.QUEUED) {
                            if (state != Task.TaskState.QUEUED) {
                                throw new IllegalArgumentException(state.toString());
                            }
                            // Marked STARTED before run, so a complete call made inside run or
                            // later finds the state it requires.
                            task.state = Task.TaskState.STARTED;
                            task.run();
                        }
                    }
                    return Unit.INSTANCE;
                }

                LaunchReference(TaskQueue queue) {
                    super(0, queue, TaskQueue.class, "launch", "launch()V", 0);
                }
            }

            // Hands the launch to the frame scheduler instead of starting the task within this
            // call.
            this.settings.post(new LaunchReference(this));
        }

    }

    public TaskQueue(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.settings = ServiceLocatorKt.getServiceLocator(context).getFrameScheduler();
        this.paused = true;
        this.queue = new LinkedList<>();
        this.items = this.queue;
    }
}
