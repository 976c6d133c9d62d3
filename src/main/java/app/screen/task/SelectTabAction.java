/*
 * Listener callback behind TabManager.selectTab: it reports the newly selected tab's index and
 * screen through onItemUpdated.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectTabAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final TabManager.SelectTabLambda task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // next is the tab that selectTab marked selected, and index is the value it stored into
        // currentIndex.
        $receiver.onItemUpdated(this.task.index, this.task.next.screenInfo);
        return Unit.INSTANCE;
    }

    public SelectTabAction(TabManager.SelectTabLambda task) {
        super(1);
        this.task = task;
    }
}
