/*
 * Portal layout for tablets, where pages fill the container except for an action bar strip at the
 * top and a user info column on the right. onViewCreated reads both sizes from dimension resources
 * and puts the user info and right side fragments into their child containers. getViewSize and
 * getLayoutParams subtract those sizes, so they give the full container size until onViewCreated
 * has run.
 */
package app.portal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class PortalTabletFragment extends PortalFragment {
  public int actionBarHeight;
  public int userInfoWidth;

  public abstract Fragment createUserInfoFragment();

  public PortalTabletFragment() {
    super(R.layout.frag_portal_tablet);
  }

  @Override
  public Point getViewSize() {
    // For example, a 1280 by 800 container with userInfoWidth 320 and actionBarHeight 64 gives a
    // page size of 960 by 736.
    return new Point(getContainer().getWidth() - this.userInfoWidth, getContainer().getHeight() - this.actionBarHeight);
  }

  @Override
  public void addView2(View pageView, int atIndex) {
    Intrinsics.checkNotNullParameter(pageView, "pageView");
    // Page index i goes to child position i + 3, so pages always sit after the container's first
    // three children. An index past the end becomes -1, which appends the view last.
    int childIndex = atIndex + 3;
    if (childIndex >= getContainer().getChildCount()) {
      childIndex = -1;
    }
    getContainer().addView(pageView, childIndex);
  }

  @Override
  public void removeView(View pageView) {
    Intrinsics.checkNotNullParameter(pageView, "pageView");
    getContainer().removeView(pageView);
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams() {
    // Both sides use MATCH_PARENT (-1), and the margins keep the page clear of the action bar and
    // the user info column, the same areas getViewSize subtracts.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
    params.topMargin = this.actionBarHeight;
    params.rightMargin = this.userInfoWidth;
    return params;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "view.context.resources");
    ContextUtilsKt.getDimensionResources(resources);
    // The dimension resources are converted to whole pixels for the current display density.
    this.actionBarHeight = resources.getDimensionPixelSize(R.dimen.portal_actionbar_height);
    Context context2 = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "view.context");
    Resources resources2 = context2.getResources();
    Intrinsics.checkNotNullExpressionValue(resources2, "view.context.resources");
    ContextUtilsKt.getDimensionResources(resources2);
    this.userInfoWidth = resources2.getDimensionPixelSize(R.dimen.portal_user_info_width_tablet);
    FragmentManager manager = getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
    FragmentTransaction transaction = manager.beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
    // replace means a recreated view swaps in new child fragments rather than stacking them on the
    // old ones.
    transaction.replace(R.id.portal_user_info_container, createUserInfoFragment());
    transaction.replace(R.id.portal_menu_bg, new PortalRightSideFragment());
    transaction.commit();
  }
}
