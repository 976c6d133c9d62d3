/*
 * Runnable that sets the bottom padding of the RegisterFragment's bottom group and keeps the
 * group's other three paddings unchanged.
 */
package app.auth.register;

import android.view.View;
import app.graphics.ViewExtensionsKt;

public final class RegisterPaddingUpdater implements Runnable {
  public final RegisterFragment fragment;
  public final boolean isFixed;
  public final int offset;

  @Override
  public final void run() {
    int bottomMargin = ViewExtensionsKt.getMarginLayoutParams(this.fragment.getBottomGroup3()).bottomMargin;
    final View bottomGroup3 = this.fragment.getBottomGroup3();
    // Fixed mode gives zero. Otherwise the result is the offset minus half the bottom margin,
    // using integer division: offset 60 and margin 20 give 60 - 10 = 50.
    int bottomPadding = this.isFixed ? 0 : this.offset - bottomMargin / 2;
    bottomGroup3.setPadding(bottomGroup3.getPaddingLeft(), bottomGroup3.getPaddingTop(), bottomGroup3.getPaddingRight(), bottomPadding);
  }

  public RegisterPaddingUpdater(RegisterFragment fragment, boolean isFixed, int offset) {
    this.fragment = fragment;
    this.isFixed = isFixed;
    this.offset = offset;
  }
}
