/*
 * Removes a view's background when run; MainFragment posts it to clear its main screen root after
 * a delay. The SDK check picks the background setter that the device's API level offers.
 */
package app.logout;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;


public final class ClearBackgroundRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View mview = this.view;
        Intrinsics.checkNotNullExpressionValue(mview, "mview");
        if (Build.VERSION.SDK_INT >= 16) {
            mview.setBackground(null);
        } else {
            mview.setBackgroundDrawable(null);
        }
    }

    public ClearBackgroundRunnable(View view) {
        super();
        this.view = view;
    }
}
