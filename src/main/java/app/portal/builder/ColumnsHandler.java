/*
 * Collects a sequence of column elements into Column entries for a grid of spanCount units.
 * onSelect starts a new column, onChange sets width or alignment on the most recently added
 * column, and onOpen either closes the open column or, when none is open, reports the finished
 * list through onColumnsParsed. Attributes therefore apply only between a column's onSelect and
 * the onOpen that closes it.
 */
package app.portal.builder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnsHandler implements ViewMaker.Handler {
    /**
     * Columns are stored in document order, and the last entry is always the one that onChange
     * edits.
     */
    public final ArrayList<Column> columns = new ArrayList<>();
    public final int spanCount;
    public final Function1<ColumnsHandler, Unit> onColumnsParsed;

    public static final class Column {
        public int align;
        public ViewSize width;

        public Column() {
            this.width = ViewSize.FILL;
            // Gravity.START | Gravity.CENTER_VERTICAL
            this.align = 8388627;
        }
    }

    /**
     * Running total of the pixel widths of the closed columns, measured against spanCount.
     */
    public int currentOffset;

    public boolean inColumn;

    public ColumnsHandler(int spanCount, Function1<? super ColumnsHandler, Unit> onColumnsParsed) {
        Intrinsics.checkParameterIsNotNull(onColumnsParsed, "onColumnsParsed");
        this.spanCount = spanCount;
        this.onColumnsParsed = (Function1<ColumnsHandler, Unit>) onColumnsParsed;
    }

    @Override
    public void onOpen() {
        if (this.inColumn) {
            this.inColumn = false;
            int i = this.currentOffset;
            ArrayList<Column> arrayList = this.columns;
            // Closing a column adds its width to the offset: for example, an offset of 0 and a
            // width that resolves to 120 pixels gives 120.
            this.currentOffset = arrayList.get(arrayList.size() - 1).width.toPixels(this.spanCount) + i;
            return;
        }
        // An onOpen that arrives while no column is open means the columns are finished, so the
        // callback receives this handler with the full list.
        this.onColumnsParsed.invoke(this);
    }

    @Override
    public void onSelect(String tagName) {
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        // Only column children are accepted; any other tag throws.
        if (!Intrinsics.areEqual(tagName, "column")) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.inColumn = true;
        this.columns.add(new Column());
    }

    @Override
    public void onChange(String attribute, String value) {
        int i;
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Attributes that arrive outside a column are ignored rather than rejected.
        if (!this.inColumn) {
            return;
        }
        // The hash test only narrows the choice; each branch still confirms it with equals before
        // acting on the attribute.
        int hashCode = attribute.hashCode();
        if (hashCode != -862684849) {
            if (hashCode == -842461168 && attribute.equals("columnWidth")) {
                ArrayList<Column> arrayList = this.columns;
                // The width replaces the FILL default of the current column.
                arrayList.get(arrayList.size() - 1).width = ViewSize.Companion.parse(value);
                return;
            }
        } else if (attribute.equals("columnAlign")) {
            ArrayList<Column> arrayList2 = this.columns;
            Column column = arrayList2.get(arrayList2.size() - 1);
            int hashCode2 = value.hashCode();
            if (hashCode2 == -1364013995) {
                if (value.equals("center")) {
                    i = 17;
                } else {
                    // Any alignment word other than center, start or end sets align to 0.
                    i = 0;
                }
            } else if (hashCode2 != 100571) {
                if (hashCode2 == 109757538 && value.equals("start")) {
                    i = 8388627;
                } else {
                    i = 0;
                }
            } else {
                if (value.equals("end")) {
                    // Gravity.END | Gravity.CENTER_VERTICAL
                    i = 8388629;
                } else {
                    i = 0;
                }
            }
            column.align = i;
            return;
        }
        // An unknown attribute name inside a column throws, with the attribute name as the
        // message.
        throw new IllegalArgumentException(attribute);
    }

    @Override
    public void onClose() {
    }
}
