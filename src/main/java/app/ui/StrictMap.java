/*
 * Array-backed map built on SimpleArrayMap that treats a null value as absent: get throws for it,
 * while getOrNull and find return null. Entries are kept in index order, and forEachEntry and
 * indexOfValue walk them from 0 to size - 1. The vararg constructor rejects repeated keys; the
 * supplier constructor does not.
 */
package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StrictMap<K,V> extends androidx.collection.SimpleArrayMap<K,V> {
    public StrictMap() {
    }

    /**
     * Analogous to java's Map::get but checks result to not be null.
     */
    @Override
    @androidx.annotation.NonNull
    public V get(Object key) {
        // A key mapped to a null value fails the same way as a missing key, with the key's text as
        // the message.
        V res = (V)getOrDefault(key, null);
        if (res == null)
            throw new IllegalArgumentException(String.valueOf(key));
        return res;
    }

    /**
     * Enumerates element pairs.
     */
    public final void forEachEntry(Function2<? super K,? super V,Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The size is read only once, so action must not add or remove entries.
        int n = this.size();

        for(int i = 0; i < n; ++i) {
            K key = this.keyAt(i);
            V elem = this.valueAt(i);
            action.invoke(key, elem);
        }
    }

    /**
     * Reads value from map or puts default value if there was no yet.
     */
    public final V getOrPut(K key, Function0<? extends V> generator) {
        Intrinsics.checkNotNullParameter(generator, "generator");
        V result = getOrDefault(key, null);
        // A stored null counts as missing, so the generator runs again. If the generator returns
        // null, null is stored and returned.
        if (result == null) {
            V newValue = generator.invoke();
            this.put(key, newValue);
            result = newValue;
        }
        return result;
    }

    /**
     * Analogous to java's Map::get.
     */
    /** Index of the first entry holding value (compared with equals), or -1. */
    public int indexOfValue(Object value) {
        for (int i = 0; i < size(); i++) {
            Object v = valueAt(i);
            if (v == null ? value == null : v.equals(value)) return i;
        }
        return -1;
    }

    public final V getOrNull(K key) {
        return (V)getOrDefault(key, null);
    }

    public StrictMap(Pair<? extends K, ? extends V>... items) {
        super(items.length);
        Intrinsics.checkNotNullParameter(items, "items");
        for(Pair<? extends K, ? extends V> pair: items) {
            // keys must be unique
            if (put(pair.getFirst(), pair.getSecond()) != null) {
                throw new IllegalArgumentException(String.valueOf(pair.getFirst()));
            }
        }
    }

    public StrictMap(int nitems, Function1<? super Integer,? extends Pair<? extends K, ? extends V>> supplier) {
        super(nitems);
        Intrinsics.checkNotNullParameter(supplier, "supplier");
        int i = 0;
        int n = nitems;

        while(i < n) {
            Pair<? extends K, ? extends V> pair = supplier.invoke(i);
            // Pairs are requested for indices 0 to nitems - 1, and a repeated key keeps the later
            // value.
            this.put(pair.getFirst(), pair.getSecond());
            ++i;
        }
    }


    /** As getOrNull. */
    public final V find(K key) {
        return getOrNull(key);
    }
}
