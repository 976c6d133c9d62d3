/*
 * Listener callback behind TabManager.addTab: for the listener it receives, it reports the added
 * tab's index and screen through onItemFinished. AddTabLambda dispatches it when the returned
 * function is invoked.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddTabAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final TabManager.AddTabLambda task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Index and screen come from the AddTabLambda, which fixed them when addTab ran, not when
        // this is dispatched.
        $receiver.onItemFinished(this.task.index, this.task.tab.screenInfo);
        return Unit.INSTANCE;
    }

    public AddTabAction(TabManager.AddTabLambda task) {
        super(1);
        this.task = task;
    }
}
