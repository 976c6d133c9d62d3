/*
 * Base for a unit of work run by TaskQueue. The queue moves state from QUEUED to STARTED and calls
 * run, and the subclass calls complete when its work ends. complete marks the task READY, runs the
 * onFinished hook, then hands the task to onTaskComplete.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class Task {
    public final PortalSession switcher;
    public final Function1<Task, Unit> onTaskComplete;
    public Task.TaskState state;

    public abstract void run();

    public void onStart() {
    }

    public void onFinished() {
    }

    public final void complete() {
        // Calling complete twice, or before the queue has started the task, throws.
        if (!(this.state == Task.TaskState.STARTED)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            this.state = Task.TaskState.READY;
            this.onFinished();
            this.onTaskComplete.invoke(this);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public Task(PortalSession switcher, Function1<? super Task, Unit> onTaskComplete) {
        Intrinsics.checkParameterIsNotNull(switcher, "switcher");
        Intrinsics.checkParameterIsNotNull(onTaskComplete, "onTaskComplete");
        this.switcher = switcher;
        this.onTaskComplete = (Function1<Task, Unit>) onTaskComplete;
        this.state = Task.TaskState.QUEUED;
    }

    public enum TaskState {
        QUEUED,
        STARTED,
        READY,
    }
}
