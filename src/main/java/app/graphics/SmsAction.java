/*
 * Content block carrying a phone number and message body, plus the done and failure URLs that
 * ResponseActionHandler picks between by the response flag.
 */
package app.graphics;

import android.graphics.Point;
import kotlin.jvm.internal.Intrinsics;

public final class SmsAction extends ContentBlock {
    public final String body;
    public final String doneActionUrl;
    public final String failureActionUrl;
    public final String phoneNumber;

    public SmsAction(String phoneNumber, String body, String doneActionUrl, String failureActionUrl) {
        // The super call runs before the checks, with a fresh Point at 0,0; a null among the four
        // strings then fails its check.
        super(new Point(), null);
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(doneActionUrl, "doneActionUrl");
        Intrinsics.checkNotNullParameter(failureActionUrl, "failureActionUrl");
        this.phoneNumber = phoneNumber;
        this.body = body;
        this.doneActionUrl = doneActionUrl;
        this.failureActionUrl = failureActionUrl;
    }

    public String toString() {
        return super.toString();
    }
}
