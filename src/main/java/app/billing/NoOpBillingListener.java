/*
 * A CacheStore that does nothing: it reports no service keys, ignores initialization and events,
 * and its complete hook is empty.
 */
package app.billing;

import android.content.Context;

import app.core2.CacheStore;
import app.core2.Service;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpBillingListener implements CacheStore {
    @Override // app.core2.CacheStore
    public void complete() {
    }

    @Override // app.core2.CacheStore
    public String[] getServiceKeys() {
        // A fresh empty array, so callers iterating the keys see zero entries.
        return new String[0];
    }

    @Override // app.core2.CacheStore
    public void initialize(Context context, List<? extends Service> list) {
        // The only effect is the Kotlin non-null checks, which throw on a null context or services
        // list.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "services");
    }

    @Override // app.core2.CacheStore
    public void onEvent(CacheStore.AppEvent appEvent) {
        Intrinsics.checkNotNullParameter(appEvent, "event");
    }
}
