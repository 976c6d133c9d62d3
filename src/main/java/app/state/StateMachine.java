package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the action to run when its owner's tab goes away on its own, under an id unique in the
 * process. Once stopped (the owner ended some other way), it runs nothing.
 */
public final class StateMachine {
    private static int lastId;

    private final int id;
    private Function0<Unit> action;

    public StateMachine(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.id = ++lastId;
        this.action = action;
    }

    public int getId() {
        return this.id;
    }

    public void stop() {
        this.action = null;
    }

    /**
     * Runs the action for the machine with this id, unless it was stopped.
     */
    public void create(int id) {
        Function0<Unit> action = this.action;
        if (id == this.id && action != null) {
            action.invoke();
        }
    }
}
