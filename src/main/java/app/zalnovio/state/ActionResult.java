package app.zalnovio.state;

import a0.r.c.j;

/**
 * Success flag and error text for one action.
 */
public final class ActionResult {

    public final boolean isSuccess;
    public final String errorText;

    public ActionResult(long timestamp, boolean isSuccess, String errorText) {
        j.e(errorText, "errorText");

        this.isSuccess = isSuccess;
        this.errorText = errorText;
    }
}
