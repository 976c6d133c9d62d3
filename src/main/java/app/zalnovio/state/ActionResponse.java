/*
 * Carries the reply to one client action: its id, whether it succeeded, a numeric code, an error
 * text that must not be null, and whether the reply is final.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class ActionResponse {
    public final long id;
    public final boolean isSuccess;
    public final int code;
    public final String errorText;
    public final boolean isFinal;

    public ActionResponse(long id, boolean isSuccess, int code, String errorText, boolean isFinal) {
        Intrinsics.checkNotNullParameter(errorText, "errorText");

        this.id = id;
        this.isSuccess = isSuccess;
        this.code = code;
        this.errorText = errorText;
        this.isFinal = isFinal;
    }
}
