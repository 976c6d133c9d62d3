/*
 * Runnable that sets the bottom padding of the LoginFragment's bottom group and keeps the group's
 * other three paddings unchanged.
 */
package app.auth.register;

import android.view.View;
import app.graphics.ViewExtensionsKt;

public final class ForgotPaddingUpdater implements Runnable {
  public final LoginFragment fragment;
  public final boolean isFixed;
  public final int offset;

  @Override
  public final void run() {
    int bottomMargin = ViewExtensionsKt.getMarginLayoutParams(this.fragment.getBottomGroup2()).bottomMargin;
    final View bottomGroup2 = this.fragment.getBottomGroup2();
    // Fixed mode gives zero. Otherwise the result is the offset minus half the bottom margin,
    // using integer division: offset 100 and margin 31 give 100 - 15 = 85.
    int bottomPadding = this.isFixed ? 0 : this.offset - bottomMargin / 2;
    bottomGroup2.setPadding(bottomGroup2.getPaddingLeft(), bottomGroup2.getPaddingTop(), bottomGroup2.getPaddingRight(), bottomPadding);
  }

  public ForgotPaddingUpdater(LoginFragment fragment, boolean isFixed, int offset) {
    this.fragment = fragment;
    this.isFixed = isFixed;
    this.offset = offset;
  }
}
