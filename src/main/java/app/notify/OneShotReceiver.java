/*
 * A broadcast receiver that hands the first intent it receives to a waiting coroutine continuation
 * as its result. onReceive unregisters the receiver before resuming, so later broadcasts no longer
 * reach it.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class OneShotReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.CancellableContinuation callback;

    public OneShotReceiver(kotlinx.coroutines.CancellableContinuation continuation) {
        this.callback = continuation;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        context.unregisterReceiver(this);
        this.callback.resumeWith(intent);
    }
}
