/*
 * Sorts OptionCategory items by descending sortOrder, so 3 comes before 1; other types fail the
 * cast.
 */
package app.core2;

import app.settings.options.OptionCategory;
import java.util.Comparator;

public final class TabOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Integer.compare(((OptionCategory) b).sortOrder, ((OptionCategory) a).sortOrder);
    }
}
