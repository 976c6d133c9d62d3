/*
 * Listener callback for RemoveTabTask: for the listener it receives, it reports the removed tab's
 * index and screen. It does this through onItemStarted, not a separate removal callback.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveTabAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final RemoveTabTask task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The task is read once into a local; its index and screen were fixed when the task was
        // built.
        RemoveTabTask task = this.task;
        $receiver.onItemStarted(task.index, task.tab.screenInfo);
        return Unit.INSTANCE;
    }

    public RemoveTabAction(RemoveTabTask task) {
        super(1);
        this.task = task;
    }
}
