/*
 * Listener callback for InsertTabTask: for the listener it receives, it reports the inserted tab's
 * index and screen through onItemFinished, the same callback an added tab uses.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertTabAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final InsertTabTask task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The values come from the task, which fixed them at construction.
        $receiver.onItemFinished(this.task.index, this.task.tab.screenInfo);
        return Unit.INSTANCE;
    }

    public InsertTabAction(InsertTabTask task) {
        super(1);
        this.task = task;
    }
}
