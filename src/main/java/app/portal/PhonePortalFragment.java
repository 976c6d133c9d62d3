/*
 * Adapts the portal screen to phones. Pages sit below an action bar whose height is read from
 * resources on attach, and page views go beneath the container's top two children. After the base
 * view setup, the user-info area is filled with an account fragment that the subclass supplies.
 */
package app.portal;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class PhonePortalFragment extends PortalFragment {
    public int actionBarHeight;

    public PhonePortalFragment() {
        super(R.layout.frag_portal_phone);
    }

    @Override
    public Point getViewSize() {
        // The height leaves out the action bar, which matches the top margin in getLayoutParams;
        // for example, a 1080×1920 container with a 168px bar gives 1080×1752.
        return new Point(getContainer().getWidth(), getContainer().getHeight() - this.actionBarHeight);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // This is read in onAttach, before any view exists, so getViewSize already has it when
        // onViewCreated measures the page area.
        this.actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.portal_actionbar_height);
    }

    @Override
    public void addView2(View pageView, int i) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        // Inserting at childCount − 2 keeps the last two children drawn above every page; with
        // five children the page lands at index 3. With fewer than two children the index is
        // negative.
        getContainer().addView(pageView, getContainer().getChildCount() - 2);
    }

    @Override
    public void removeView(View pageView) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        getContainer().removeView(pageView);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -1 is MATCH_PARENT for both dimensions, so a page fills the container except for the top
        // margin reserved for the action bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = this.actionBarHeight;
        return layoutParams;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, so the back controls, the arrow and the portal load are set up before
        // the account fragment is placed in its slot.
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentManager fragmentManager = childFragmentManager;
        int i = R.id.portal_frag_user_info_root;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        // replace drops any fragment already in the user-info slot, so this slot holds one account
        // fragment after each view creation.
        beginTransaction.replace(i, createUserInfoFragment());
        beginTransaction.commit();
    }

    public abstract PortalAccountFragment createUserInfoFragment();
}
