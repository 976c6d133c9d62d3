/*
 * Click listener that ignores the clicked view and calls the stored Function0 on each click.
 */
package app.auth.register;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
  public final Function0 action;

  @Override
  public final void onClick(View it) {
    action.invoke();
  }

  public ClickListener(Function0 action) {
    this.action = action;
  }
}
