/*
 * A read-only iterator that walks the map's values by index, from 0 up to size minus one.
 */
package app.ui;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    /**
     * The next position to read, starting at 0.
     */
    public int index;
    public final IndexedIterable source;

    public IndexedIterator(IndexedIterable source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        // Size is read on every call, so the bound follows changes to the map.
        return this.index < this.source.list.size();
    }

    @Override
    public Object next() {
        return source.list.valueAt(this.index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
