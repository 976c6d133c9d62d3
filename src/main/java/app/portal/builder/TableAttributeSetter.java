/*
 * Stores a raw attribute string on a TableBuilder. Parsing happens later, when the rows and
 * columns are built.
 */
package app.portal.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TableAttributeSetter extends Lambda<Unit> implements Function1<String, Unit> {

   @Override
   public final Unit invoke(String value) {
      // The ids match the registrations in TableBuilder's constructor: 0 is columnMargin, 1 is
      // rowHeight and 2 is headerHeight. Any other id throws.
      switch (this.id) {
      case 0:
         ((TableBuilder) this.table).columnMargin = value;
         return Unit.INSTANCE;
      case 1:
         ((TableBuilder) this.table).rowHeight = value;
         return Unit.INSTANCE;
      case 2:
         ((TableBuilder) this.table).headerHeight = value;
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }

   public final int id;

   public final Object table;

   public TableAttributeSetter(int id, Object table) {
      super(1);
      this.id = id;
      this.table = table;
   }
}
