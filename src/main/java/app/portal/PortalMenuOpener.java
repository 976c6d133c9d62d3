/*
 * Callback that, when given menu content, opens a PortalMenuFragment on top of frag_portal_root in
 * the owner fragment's parent FragmentManager. The menu is sized by the sizer's computeSize, and
 * the arguments tell it where the anchor view sits.
 */
package app.portal;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardeza.zalnovio.net.R;

import app.anim.config.BundleBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortalMenuOpener extends Lambda<Unit> implements Function1<String, Unit> {
  public final PhonePortalSizer owner;
  public final View anchorView;

  public PortalMenuOpener(PhonePortalSizer sizer, View view) {
    super(1);
    this.owner = sizer;
    this.anchorView = view;
  }

  @Override
  public Unit invoke(String content) {
    Intrinsics.checkNotNullParameter(content, "it");
    PhonePortalSizer sizer = this.owner;
    View listView = this.anchorView;
    // If the owner fragment is no longer added, nothing happens and no transaction is started.
    if (sizer.ownerFragment.isAdded()) {
      FragmentManager manager = sizer.ownerFragment.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(manager, "ownerFragment.parentFragmentManager");
      FragmentTransaction transaction = manager.beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
      PortalMenuFragment.Companion menuCompanion = PortalMenuFragment.Companion;
      Point size = sizer.computeSize();
      Rect rect = new Rect();
      // Both rects are in screen coordinates, so the offsets below stay correct however deeply the
      // anchor is nested.
      listView.getGlobalVisibleRect(rect);
      Rect parentRect = new Rect();
      sizer.ownerFragment.requireView().getGlobalVisibleRect(parentRect);
      // x is measured from the fragment's right edge: with parent right 1080 and anchor centre
      // 900, x is 180. y is the anchor's top edge in screen coordinates.
      Point fromViewCenter = new Point(parentRect.right - rect.centerX(), rect.top);
      menuCompanion.getClass();
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(size, "size");
      Intrinsics.checkNotNullParameter(fromViewCenter, "fromViewCenter");
      Fragment frag = new PortalMenuFragment();
      Bundle argBundle = new Bundle();
      Intrinsics.checkNotNullParameter(argBundle, "bundle");
      Intrinsics.checkNotNullParameter(argBundle, "v");
      Intrinsics.checkNotNullParameter(argBundle, "bundle");
      Intrinsics.checkNotNullParameter(argBundle, "$receiver");
      // These "pmf." keys carry content, width, height and the anchor point, and the menu fragment
      // must read them back under the same names.
      BundleBuilder.putString(argBundle, "pmf.c", content);
      BundleBuilder.putInt(argBundle, "pmf.w", size.x);
      BundleBuilder.putInt(argBundle, "pmf.h", size.y);
      BundleBuilder.putInt(argBundle, "pmf.c.x", fromViewCenter.x);
      BundleBuilder.putInt(argBundle, "pmf.c.y", fromViewCenter.y);
      frag.setArguments(argBundle);
      // add, not replace, keeps the portal content under the new menu, which is tagged "menu" so
      // it can be found later.
      transaction.add(R.id.frag_portal_root, frag, "menu");
      transaction.commit();
    }
    return Unit.INSTANCE;
  }
}
