/*
 * Converts attribute strings to ints for ParsedAttr fields. Instance 0 resolves the text through
 * Colors.parseColor, and instance 1 reads it as a hexadecimal number.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

public final class ColorMapper extends Lambda<Integer> implements Function1<String, Integer> {
   public static final ColorMapper colorMapper = new ColorMapper(0);
   public static final ColorMapper hexMapper = new ColorMapper(1);

   public final int id;

   @Override
   public final Integer invoke(String value) {
      Integer result;
      switch (this.id) {
      case 0:
         result = Colors.INSTANCE.parseColor(value);
         break;
      case 1:
         // Base-16 parse, so "80" gives 128 and "ff" gives 255. Text that is not hex makes
         // parseInt throw NumberFormatException.
         result = Integer.parseInt(value, CharsKt.checkRadix(16));
         break;
      default:
         throw null;
      }

      return result;
   }

   public ColorMapper(int id) {
      super(1);
      this.id = id;
   }
}
