package app.ui;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Lambda;

public final class CacheUpdate extends Lambda implements Function1 {
    public final FragmentDataSource source;

    @Override
    public Object h(Object value) {
        if (value != null) source.setValue(value);
        source.timestamp = System.currentTimeMillis();
        FragmentDataSource.scheduleRefresh(source);
        return Unit.a;
    }

    public CacheUpdate(FragmentDataSource source) {
        super(1);
        this.source = source;
    }
}
