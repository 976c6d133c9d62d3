/*
 * A predicate that is true for options whose id equals the target option's id, compared
 * null-safely, so distinct instances with the same id match.
 */
package app.settings.options;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameIdMatcher extends Lambda<Boolean> implements Function1<Option, Boolean> {
  public final Option target;

  @Override
  public Boolean invoke(Option it) {
    return Intrinsics.areEqual((Object)it.id, (Object)this.target.id);
  }

  public SameIdMatcher(Option target) {
    super(1);
    this.target = target;
  }
}
