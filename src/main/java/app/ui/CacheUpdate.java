/*
 * The callback handed to a data source's query. It stores a non-null result, records the fetch
 * time and schedules the next refresh.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheUpdate extends Lambda implements Function1 {
    public final FragmentDataSource source;

    @Override
    public Object invoke(Object value) {
        // A null result keeps the old value but still restarts the refresh timer.
        if (value != null) source.setValue(value);
        source.timestamp = System.currentTimeMillis();
        FragmentDataSource.scheduleRefresh(source);
        return Unit.INSTANCE;
    }

    public CacheUpdate(FragmentDataSource source) {
        super(1);
        this.source = source;
    }
}
