/*
 * Callback bound to a TaskQueue. When a task reports ready, it pops the queue head, requires that
 * head to be the same task object and launches the next task.
 */
package app.game.screen.portal;

import app.screen.task.Task;
import app.screen.task.TaskQueue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnTaskReadyFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object task) {
        return invoke((Task) task);
    }

    public OnTaskReadyFunction(TaskQueue queue) {
        super(1, queue, TaskQueue.class, "onTaskReady", "onTaskReady(Lcom/gardeza/coreapp/screens/impl/ScreenTask;)V", 0);
    }

    public Unit invoke(Task task) {
        Intrinsics.checkNotNullParameter(task, "p1");
        TaskQueue queue = (TaskQueue)this.receiver;
        Intrinsics.checkNotNullParameter(task, "task");
        // the task that became ready must be the head of the queue
        Task head = (Task)queue.queue.remove(0);
        if (task != head) {
            String message = task + " " + head;
            throw new IllegalArgumentException(message.toString());
        }
        queue.launchNext();
        return Unit.INSTANCE;
    }
}
