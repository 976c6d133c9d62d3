/*
 * Listener callback behind TabManager.replaceTab: it reports the replacement through onItemAdded,
 * with the slot's index and the new tab's screen. The old tab is not passed on.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceTabAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final TabManager.ReplaceTabLambda task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // newTab already sits at this index in the manager's list, because replaceTab rebuilt the
        // list before returning.
        $receiver.onItemAdded(this.task.index, this.task.newTab.screenInfo);
        return Unit.INSTANCE;
    }

    public ReplaceTabAction(TabManager.ReplaceTabLambda task) {
        super(1);
        this.task = task;
    }
}
