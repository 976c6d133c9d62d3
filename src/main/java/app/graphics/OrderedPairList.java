/*
 * Stores key/value pairs in an ArrayList of immutable entries, so lookups scan linearly and
 * iteration follows insertion order. Keys are compared with equals, and null is allowed as a key.
 * put replaces an existing key's entry in place, so a key keeps the position of its first
 * insertion.
 */
package app.graphics;

import kotlin.collections.CollectionsKt;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List of key/value pairs that keeps insertion order.
 */
public final class OrderedPairList<K, V> implements Iterable<AbstractMap.SimpleImmutableEntry<K, V>> {

    public final List<AbstractMap.SimpleImmutableEntry<K, V>> entries = new ArrayList<>();

    public final boolean containsKey(K key) {
        K key2 = key;

        List<AbstractMap.SimpleImmutableEntry<K, V>> list = this.entries;

        // The instanceof test always holds for a List, so only emptiness decides. An empty list
        // returns false at once.
        boolean z = !(list instanceof Collection) || !list.isEmpty();

        if (z) {
            Iterator<AbstractMap.SimpleImmutableEntry<K, V>> iterator = list.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!Intrinsics.areEqual(iterator.next().getKey(), key2));

            return true;
        }

        return false;
    }

    public final V get(K key) {
        int index = indexOfKey(key);

        // An absent key and a key mapped to null both give null. Use containsKey to tell them
        // apart.
        if (index < 0) return null;

        return valueAt(index);
    }

    @Override
    public final Iterator<AbstractMap.SimpleImmutableEntry<K, V>> iterator() {
        return this.entries.iterator();
    }

    public final void put(K key, V value) {
        int index = indexOfKey(key);

        if (index < 0) {
            this.entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));

        } else {
            // Entries are immutable, so a new entry replaces the old one at the same index. For
            // example, putting a, then b, then a again leaves a first.
            this.entries.set(index, new AbstractMap.SimpleImmutableEntry<>(key, value));
        }

    }

    @Override
    public String toString() {

        // Gives Object's default string, not the contents.
        return super.toString();
    }

    public final int indexOfKey(K key) {
        K key2 = key;

        int i = 0;

        for (AbstractMap.SimpleImmutableEntry<K, V> simpleImmutableEntry : this.entries) {
            if (Intrinsics.areEqual(simpleImmutableEntry.getKey(), key2)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final int indexOfValue(V value) {

        int i = 0;

        for (AbstractMap.SimpleImmutableEntry<K, V> simpleImmutableEntry : this.entries) {
            if (Intrinsics.areEqual(simpleImmutableEntry.getValue(), value)) {
                return i;
            }
            i++;
        }
        return -1;


    }

    /**
     * Unlike removeAt, keyAt and valueAt throw IndexOutOfBoundsException for an index outside
     * 0..size-1.
     */
    public final K keyAt(int index) {

        return this.entries.get(index).getKey();
    }


    public final int size() {
        return this.entries.size();
    }

    public final V valueAt(int index) {

        return this.entries.get(index).getValue();
    }

    public final V removeAt(int index) {
        int n = this.entries.size();

        // An out-of-range index returns null instead of throwing. For example, index 3 on a list
        // of size 3 gives null and removes nothing.
        if (index < 0) return null;

        if (n <= index) return null;

        return this.entries.remove(index).getValue();
    }

    public final List<V> values() {
        List<AbstractMap.SimpleImmutableEntry<K, V>> source = this.entries;

        // Returns a fresh list in insertion order, so changing it leaves the pairs untouched.
        Collection<V> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (AbstractMap.SimpleImmutableEntry<K, V> it : source) {

            destination.add(it.getValue());
        }

        return (List<V>) destination;
    }

}
