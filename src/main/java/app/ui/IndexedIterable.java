/*
 * Iterates over a StrictMap's values by position, using IndexedIterator.
 */
package app.ui;

import java.util.Iterator;

public final class IndexedIterable implements Iterable {
    public final StrictMap list;

    public IndexedIterable(StrictMap list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}
