/*
 * Deferred notification carrying a screen, its index and a hidden flag. Invoking it dispatches a
 * ShowScreenAction through the manager's screenSwitcher listeners. The action then chooses between
 * two callbacks from hidden.
 */
package app.screen.task;

import app.screen2.ScreenInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowScreenTask extends Lambda<Unit> implements Function0<Unit> {
    public final boolean hidden;
    public final int index;
    public final ScreenInfo screenInfo;
    public final TabManager manager;

    @Override
    public Unit invoke() {
        // Nothing in the manager's tab state changes here; only listeners are told.
        this.manager.screenSwitcher.getListeners().dispatch(new ShowScreenAction(this));
        return Unit.INSTANCE;
    }

    public ShowScreenTask(TabManager manager, boolean hidden, int index, ScreenInfo screenInfo) {
        super(0);
        this.manager = manager;
        this.hidden = hidden;
        this.index = index;
        this.screenInfo = screenInfo;
    }
}
