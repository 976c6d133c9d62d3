/*
 * Steps by index through every element of a SortedList in sorted order, without any visibility
 * filtering. The index starts at 0, advances on each next, and remove always throws.
 */
package app.settings.options;

import androidx.recyclerview.widget.SortedList;

import java.util.Iterator;

public final class OptionIterator implements Iterator {
  public final SortedList options;
  public int index;

  public boolean hasNext() {
    return this.index < this.options.size();
  }

  public Object next() {
    return this.options.get(this.index++);
  }

  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public OptionIterator(SortedList options) {
    super();
    this.options = options;
  }
}
