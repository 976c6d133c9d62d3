/*
 * Holds an action's outcome as a success flag and an error text that must not be null, though it
 * may be empty.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class ActionResult {

    public final boolean isSuccess;
    public final String errorText;

    public ActionResult(long timestamp, boolean isSuccess, String errorText) {
        Intrinsics.checkNotNullParameter(errorText, "errorText");

        this.isSuccess = isSuccess;
        this.errorText = errorText;
    }
}
