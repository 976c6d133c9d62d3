/*
 * Feeds a ViewPager2 with one TabPageFragment per tab of the app's TabbedOptions, and gives the
 * tab strip each tab's title. The tab list is read once from the service locator in the
 * constructor, so the count, the titles and the pages all come from that same object. Each page
 * gets its position only as the "page" int argument.
 */
package e.b.a.a.a.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.anim.config.BundleBuilder;
import app.core.AppUtilsKt;
import app.core2.TabbedOptions;

import com.fenbeza.coreapp.views.PagerTabStrip;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStateAdapter implements PagerTabStrip.TitleSource {
    public final TabbedOptions tabs;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment.requireContext()");
        // Needs a fragment that is already attached, since requireContext throws otherwise.
        this.tabs = AppUtilsKt.services(requireContext).getTabbedOptions();
    }

    @Override
    public String getTabTitle(int position) {
        // An out-of-range position makes the list lookup throw.
        return this.tabs.tabs.get(position).categoryName;
    }

    @Override
    public int getItemCount() {
        return this.tabs.getTabCount();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment tabPageFragment = new TabPageFragment();
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "v");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // The position goes in the arguments rather than a field, because FragmentStateAdapter may
        // recreate the fragment from saved state.
        BundleBuilder.putInt(bundle, "page", position);
        tabPageFragment.setArguments(bundle);
        return tabPageFragment;
    }
}
