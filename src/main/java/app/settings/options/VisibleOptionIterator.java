/*
 * Iterates a category's options in sorted order, skipping those that isVisible rejects. hasNext
 * moves the index past hidden entries, so next relies on hasNext having run first.
 */
package app.settings.options;

import java.util.Iterator;

public final class VisibleOptionIterator implements Iterator {
  public final OptionCategory category;
  public int index;

  public boolean hasNext() {
    while(this.index < this.category.options.size() && !this.category.isVisible(this.category.options.get(this.index))) {
      ++this.index;
    }

    return this.index < this.category.options.size();
  }

  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * Returns whatever sits at the current index; called without a prior hasNext, it can return a
   * hidden option.
   */
  public Option next() {
    Option option = this.category.options.get(this.index++);
    return option;
  }

  public VisibleOptionIterator(OptionCategory category) {
    super();
    this.category = category;
  }
}
