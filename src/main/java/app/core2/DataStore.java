/*
 * Keeps objects in an in-memory map by key until complete clears it; null values are rejected on
 * write.
 */
package app.core2;

import app.ui.StrictMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataStore extends ServiceBase {
    public final StrictMap<String, Object> data = new StrictMap<>();

    /**
     * Returns null for a missing key; the cast to T is unchecked.
     */
    public final <T> T getValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (T) data.getOrDefault(key, null);
    }

    public final void putValue(String key, Object data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        this.data.put(key, data);
    }

    public final void setValue(String key, Object data) {
        putValue(key, data);
    }

    @Override
    public void complete() {
        data.clear();
    }
}
