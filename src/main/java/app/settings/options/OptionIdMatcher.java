/*
 * A predicate that matches an option whose id equals a fixed id, compared null-safely;
 * OptionCategory.isVisible uses it to find the master option.
 */
package app.settings.options;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionIdMatcher extends Lambda<Boolean> implements Function1<Option, Boolean> {
  public final String optionId;

  @Override
  public Boolean invoke(Option it) {
    return Intrinsics.areEqual((Object)it.id, (Object)this.optionId);
  }

  public OptionIdMatcher(String optionId) {
    super(1);
    this.optionId = optionId;
  }
}
