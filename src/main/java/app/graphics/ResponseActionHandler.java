/*
 * Kotlin three-argument callback that reacts to the result of an SmsAction: when the response
 * block's flag is true it sends the page router to the action's done URL, otherwise to its failure
 * URL, passing the router's current page-state size along.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseActionHandler extends Lambda<Unit> implements Function3<ActionType, String, ContentBlock, Unit> {
    public final PageRouter presenter;
    public final SmsAction action;

    @Override
    public Unit invoke(ActionType type, String path, ContentBlock response) {
        Intrinsics.checkNotNullParameter(type, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(path, "<anonymous parameter 1>");
        // Only the response decides the outcome; it must be a FlagBlock, as any other ContentBlock
        // fails the cast below with ClassCastException.
        Intrinsics.checkNotNullParameter(response, "response1");
        // The response flag selects the done or the failure URL of the action.
        if (((FlagBlock) response).flag) {
            PageRouter portalSession = this.presenter;
            portalSession.navigate(this.action.doneActionUrl, portalSession.getPageState().size);
        } else {
            PageRouter portalSession = this.presenter;
            portalSession.navigate(this.action.failureActionUrl, portalSession.getPageState().size);
        }
        return Unit.INSTANCE;
    }

    public ResponseActionHandler(PageRouter presenter, SmsAction action) {
        super(3);
        this.presenter = presenter;
        this.action = action;
    }
}
