package app.screen;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tabs in their three sections, read as one list: the pinned tabs at the top, the items, and
 * the pinned tabs at the bottom. Only the items can be moved or closed.
 */
public final class TabList<T> extends AbstractList<T> {
    public final List<T> topPinned;
    public final List<T> items;
    public final List<T> bottomPinned;
    // The same three sections under the names the tab transitions read them by.
    public final List<T> before;
    public final List<T> after;
    public final List<T> trailing;

    public TabList(List<? extends T> topPinned, List<? extends T> items, List<? extends T> bottomPinned) {
        Intrinsics.checkNotNullParameter(topPinned, "topPinned");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(bottomPinned, "bottomPinned");
        this.topPinned = Collections.unmodifiableList(topPinned);
        this.items = Collections.unmodifiableList(items);
        this.bottomPinned = Collections.unmodifiableList(bottomPinned);
        this.before = this.topPinned;
        this.after = this.items;
        this.trailing = this.bottomPinned;
    }

    @Override
    public int size() {
        return topPinned.size() + items.size() + bottomPinned.size();
    }

    @Override
    public T get(int index) {
        if (index < topPinned.size()) {
            return topPinned.get(index);
        }
        index -= topPinned.size();
        if (index < items.size()) {
            return items.get(index);
        }
        return bottomPinned.get(index - items.size());
    }

    /** A pinned tab is locked in its place. */
    public boolean isLocked(int index) {
        return index < topPinned.size() || index >= topPinned.size() + items.size();
    }
}
