/*
 * A Function1 that returns its input string unchanged. ParsedAttr uses it for attributes kept as
 * raw text, such as the icon name.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityMapper extends Lambda<String> implements Function1<String, String> {
   public static final IdentityMapper identity = new IdentityMapper();

   @Override
   public String invoke(String value) {
      return value;
   }

   public IdentityMapper() {
      super(1);
   }
}
