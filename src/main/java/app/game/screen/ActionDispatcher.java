/*
 * Funnels screen tasks into the task queue of the scope's screen switcher; invoke lets the same
 * object be passed wherever a one-argument Kotlin function returning Unit is expected.
 */
package app.game.screen;

import app.screen.task.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionDispatcher extends Lambda<Unit> implements Function1<Task, Unit> {

	public final SwitcherScope scope;

	public void dispatchAction(Task action) {
		scope.screenSwitcher.getTasks().enqueue(action);
	}

	public ActionDispatcher(SwitcherScope scope) {
		super(1);
		this.scope = scope;
	}

	@Override public Unit invoke(Task task) {
		dispatchAction(task);
		return Unit.INSTANCE;
	}
}
