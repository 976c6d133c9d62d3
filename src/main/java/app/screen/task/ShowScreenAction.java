/*
 * Listener callback for ShowScreenTask that picks its callback from the task's hidden flag. A
 * hidden task reports onItemMoved; any other reports onItemRemoved. Both calls pass the task's
 * index and screen.
 */
package app.screen.task;

import app.portal.ui.PortalSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowScreenAction extends Lambda<Unit> implements Function1<PortalSession.PortalSessionListener, Unit> {
    public final ShowScreenTask task;

    @Override
    public Unit invoke(PortalSession.PortalSessionListener $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        ShowScreenTask task = this.task;
        // hidden was fixed when the task was built, so a given action always picks the same
        // callback.
        if (task.hidden) {
            $receiver.onItemMoved(task.index, task.screenInfo);
        } else {
            $receiver.onItemRemoved(task.index, task.screenInfo);
        }
        return Unit.INSTANCE;
    }

    public ShowScreenAction(ShowScreenTask task) {
        super(1);
        this.task = task;
    }
}
