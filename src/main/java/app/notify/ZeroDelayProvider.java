/*
 * A delay provider bound to a RepeatingTask that always yields zero.
 */
package app.notify;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroDelayProvider extends Lambda<Long> implements Function0<Long> {
    public final RepeatingTask owner;

    @Override
    public Long invoke() {
        RepeatingTask repeatingTask = owner;
        // getClass acts only as a null check here, throwing NullPointerException when owner is
        // null.
        repeatingTask.getClass();
        return Long.valueOf(0);
    }

    public ZeroDelayProvider(RepeatingTask repeatingTask) {
        super(0);
        this.owner = repeatingTask;
    }

}
