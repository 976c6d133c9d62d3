/*
 * Builds a table from a "columns" tag and then a "rows" tag. Columns are parsed by a
 * ColumnsHandler pushed onto the ViewMaker; its callback stores them and computes the table width.
 * The rows tag creates a TableRowsBuilder from the parsed sizes, columns and width, and addChild
 * copies its row views. onOpen adds those views to the table with separators between them, so it
 * needs addChild to have run first.
 */
package app.portal.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenbeza.portal.view.Separator;
import com.gardeza.zalnovio.net.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TableBuilder extends ContainerViewBuilder {

   /**
    * Defaults kept as strings and parsed with ViewSize.parse when the rows are built.
    */
   public String columnMargin = "24";

   public String rowHeight = "48";

   /**
    * Stays null until onBind copies rowHeight into it when the header height is not given.
    */
   public String headerHeight;

   /**
    * Set only by the columns callback. Reading it earlier throws an uninitialized-property error.
    */
   public ArrayList<ColumnsHandler.Column> columns;

   /**
    * Column widths plus all the margins. It is computed when the columns finish parsing and passed
    * to TableRowsBuilder.
    */
   public int tableWidth;

   /**
    * Filled by addChild from the TableRowsBuilder's rows. onOpen iterates over it.
    */
   public View[] rows;

   @Override
   public void onOpen() {
      super.onOpen();
      // With three rows the container ends up holding row, separator, row, separator, row.
      for (View row : this.rows) {
         // Rows after the first one are divided by a separator
         if (((ViewGroup) this.requireView()).getChildCount() > 0) {
            Context context = this.requireView().getContext();
            this.addChildView(new Separator(context, null));
         }

         this.addChildView(row);
      }
   }

   public TableBuilder(ViewMaker viewMaker, ContainerViewBuilder containerViewBuilder) {
      super(viewMaker, containerViewBuilder, R.layout.portal_table);
      this.registerAttribute("columnMargin", new TableAttributeSetter(0, this));
      this.registerAttribute("rowHeight", new TableAttributeSetter(1, this));
      this.registerAttribute("headerHeight", new TableAttributeSetter(2, this));
   }

   @Override
   public void onSelect(String tagName) {
      switch (tagName.hashCode()) {
      // The hash switch is only a shortcut; equals still guards each case, so another tag with a
      // colliding hash is rejected.
      case 3506649:
         if (tagName.equals("rows")) {
            ViewSize rowSize = ViewSize.Companion.parse(this.rowHeight);
            // headerHeight is non-null only if onBind has already run, either from an attribute or
            // copied from rowHeight.
            ViewSize headerSize = ViewSize.Companion.parse(Objects.requireNonNull(this.headerHeight));
            ViewSize marginSize = ViewSize.Companion.parse(this.columnMargin);
            ArrayList<ColumnsHandler.Column> columns = this.columns;
            if (columns == null) {
               Intrinsics.throwUninitializedPropertyAccessException("columnsInfo");
            }
            // The instance is not kept here; addChild later expects a TableRowsBuilder and copies
            // its rows.
            new TableRowsBuilder(this.viewMaker, this, rowSize, headerSize, marginSize, columns, this.tableWidth);
            return;
         }
         break;
      case 949721053:
         if (tagName.equals("columns")) {
            ViewMaker viewMaker = this.viewMaker;
            // The current horizontal offset is the starting point for the ColumnsHandler's layout
            // of the columns.
            int offsetX = viewMaker.getOffsetX();

            final class ColumnsParsedReference extends kotlin.jvm.internal.Lambda<Unit> implements Function1<ColumnsHandler, Unit> {
               @Override
               public Unit invoke(ColumnsHandler handler) {
                  TableBuilder table = TableBuilder.this;
                  table.viewMaker.popHandler(handler);
                  table.columns = handler.columns;
                  int margin = ViewSize.Companion.parse(table.columnMargin).value;
                  ArrayList<ColumnsHandler.Column> columns = table.columns;
                  if (columns == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("columnsInfo");
                  }
                  // Each column is followed by a margin, plus one leading margin
                  table.tableWidth = (columns.size() + 1) * margin + handler.currentOffset;
                  return Unit.INSTANCE;
               }

               ColumnsParsedReference(TableBuilder table) {
                  super(1);
               }
            }

            // Parsing events go to this handler until its callback runs, pops it, and control
            // returns to the table.
            viewMaker.pushHandler(new ColumnsHandler(offsetX, new ColumnsParsedReference(this)));
            return;
         }
      }

      // Any tag other than "rows" or "columns" is rejected.
      throw new IllegalArgumentException(tagName);
   }

   @Override
   public void onBind() {
      if (this.headerHeight == null) {
         this.headerHeight = this.rowHeight;
      }
   }

   @Override
   public void onViewInflated() {
      this.setChildContainer((ViewGroup) this.requireView());
   }

   @Override
   public void addChild(ComponentView childBuilder) {
      // The cast means only a TableRowsBuilder may be added as a child. Any other builder throws
      // ClassCastException.
      TableRowsBuilder rowsBuilder = (TableRowsBuilder) childBuilder;
      int count = rowsBuilder.rows.size();
      View[] views = new View[count];

      for (int index = 0; index < count; ++index) {
         Object row = rowsBuilder.rows.get(index);
         views[index] = (View) row;
      }

      this.rows = views;
   }

   @Override
   public void onChildAdded(ComponentView childBuilder) {
   }

   @Override
   public void onParsed() {
   }

   @Override
   public void applyChildBounds(View childView, ChildBounds childBounds) {
   }
}
