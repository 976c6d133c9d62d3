package app.ui;

import a0.g;
import a0.m;
import a0.r.b.a;
import a0.r.b.l;
import a0.r.b.p;
import a0.r.c.j;

/**
 * A map whose get throws instead of returning null. A key that maps to null counts as absent, in
 * get and in getOrPut alike.
 */
public final class StrictMap<K,V> extends x.g.h<K,V> {
    public StrictMap() {
    }

    /**
     * Analogous to java's Map::get but checks result to not be null.
     */
    @Override
    public V get(Object key) {
        V res = (V)getOrDefault(key, null);
        // A missing key, or one mapped to null, throws IllegalArgumentException carrying the key's
        // text.
        if (res == null)
            throw new IllegalArgumentException(String.valueOf(key));
        return res;
    }

    /**
     * Enumerates element pairs.
     */
    public final void forEachEntry(p<? super K,? super V,m> action) {
        j.e(action, "action");
        int n = this.l;

        for(int i = 0; i < n; ++i) {
            K key = this.h(i);
            V elem = this.k(i);
            action.f(key, elem);
        }
    }

    /**
     * Reads value from map or puts default value if there was no yet.
     */
    public final V getOrPut(K key, a<? extends V> generator) {
        j.e(generator, "generator");
        V result = getOrDefault(key, null);
        // A stored null counts as missing, so the generator runs again and its result replaces the
        // null.
        if (result == null) {
            V newValue = generator.b();
            this.put(key, newValue);
            result = newValue;
        }
        return result;
    }

    /**
     * Analogous to java's Map::get.
     */
    public final V getOrNull(K key) {
        return (V)getOrDefault(key, null);
    }

    public StrictMap(g<? extends K, ? extends V>... items) {
        super(items.length);
        j.e(items, "items");
        for(g<? extends K, ? extends V> pair: items) {
            // keys must be unique
            if (put(pair.f, pair.g) != null) {
                // The duplicate's value has already replaced the earlier one when this throws.
                throw new IllegalArgumentException(String.valueOf(pair.f));
            }
        }
    }

    /**
     * Duplicate keys are not rejected here: a later pair overwrites an earlier one. A non-positive
     * nitems gives an empty map.
     */
    public StrictMap(int nitems, l<? super Integer,? extends g<? extends K, ? extends V>> supplier) {
        super(nitems);
        j.e(supplier, "supplier");
        int i = 0;
        int n = nitems;

        while(i < n) {
            g<? extends K, ? extends V> pair = supplier.h(i);
            this.put(pair.f, pair.g);
            ++i;
        }
    }
}
