/*
 * Listener callback that reports a selection, with an animation flag, through onItemSelected.
 */
package app.screen.task;

import app.portal.ui.PortalSession;
import app.screen2.TabInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Unlike the other actions, this one holds its own index, tab and flag rather than a task. It can
 * therefore be built without a TabManager.
 */
public final class SwitchScreenAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final int index;
    public final TabInfo tabInfo;
    public final boolean animated;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The screen is read from tabInfo when the listener is called.
        $receiver.onItemSelected(this.index, this.tabInfo.screenInfo, this.animated);
        return Unit.INSTANCE;
    }

    public SwitchScreenAction(int index, TabInfo tabInfo, boolean animated) {
        super(1);
        this.index = index;
        this.tabInfo = tabInfo;
        this.animated = animated;
    }
}
