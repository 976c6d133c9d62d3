/*
 * Bound function reference that clears focus on the ThinEditText given at construction when
 * invoked. It returns Unit, so it fits wherever a Function0 is expected.
 */
package app.auth.register;

import com.fenbeza.coreapp.auth.views.ThinEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class FocusClearer extends FunctionReference implements Function0 {
  public FocusClearer(ThinEditText thinEditText) {
    super(0, thinEditText, ThinEditText.class, "clearFocus", "clearFocus()V", 0);
  }

  @Override
  public Object invoke() {
    ((ThinEditText) this.receiver).clearFocus();
    return Unit.INSTANCE;
  }
}
