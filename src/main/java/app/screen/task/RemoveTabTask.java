/*
 * Deferred notification for a tab removal. Invoking it first dispatches a RemoveTabAction to the
 * screenSwitcher listeners, then drops the tab's screen from the manager's history.
 */
package app.screen.task;

import app.screen2.TabInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveTabTask extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final TabInfo tab;
    public final TabManager manager;

    @Override
    public Unit invoke() {
        this.manager.screenSwitcher.getListeners().dispatch(new RemoveTabAction(this));
        // Runs only after the dispatch. ArrayList.remove takes out the first equal entry and
        // leaves history unchanged when there is none.
        this.manager.history.remove(this.tab.screenInfo);
        return Unit.INSTANCE;
    }

    public RemoveTabTask(TabManager manager, TabInfo tab, int index) {
        super(0);
        this.manager = manager;
        this.tab = tab;
        this.index = index;
    }
}
