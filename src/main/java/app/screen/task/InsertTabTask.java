/*
 * Deferred notification for a tab insertion. Building it changes nothing; invoking it dispatches
 * an InsertTabAction to the listeners of the manager's screenSwitcher session.
 */
package app.screen.task;

import app.screen2.TabInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InsertTabTask extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final TabInfo tab;
    public final TabManager manager;

    @Override
    public Unit invoke() {
        this.manager.screenSwitcher.getListeners().dispatch(new InsertTabAction(this));
        return Unit.INSTANCE;
    }

    public InsertTabTask(TabManager manager, int index, TabInfo tab) {
        super(0);
        this.manager = manager;
        this.index = index;
        this.tab = tab;
    }
}
