/*
 * Hosts the tabbed options pager backed by a TabPagerAdapter bound to this fragment, and on back
 * finishes the whole activity.
 */
package e.b.a.a.a.pager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.options.OptionsPagerFragment;

public final class TabPagerScreen extends OptionsPagerFragment {
    @Override
    public void onBackPressed2() {
        requireActivity().finish();
    }

    @Override
    public FragmentStateAdapter createPagerAdapter() {
        return new TabPagerAdapter(this);
    }
}
