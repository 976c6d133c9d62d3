/*
 * Called with a throwable, it ignores the value and unregisters the stored OneShotReceiver from
 * the stored context, the same step OneShotReceiver takes for itself when an intent arrives.
 */
package app.notify;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReceiverUnregisterHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context context;
    public final OneShotReceiver receiver;

    @Override
    public Unit invoke(Throwable throwable) {
        context.unregisterReceiver(receiver);
        return Unit.INSTANCE;
    }

    public ReceiverUnregisterHandler(OneShotReceiver receiver, Context context, String str) {
        super(1);
        this.receiver = receiver;
        this.context = context;
    }

}
