/*
 * Runnable wrapper around a Function0: run invokes it, ignores the returned value, and throws when
 * that value is null.
 */
package app.auth.register;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable2 implements Runnable {
  public final Function0 action;

  @Override
  public final void run() {
    Object invoke = this.action.invoke();
    Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
  }

  public ActionRunnable2(Function0 action) {
    this.action = action;
  }
}
