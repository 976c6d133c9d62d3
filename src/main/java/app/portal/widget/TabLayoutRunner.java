/*
 * A Runnable that performs the same sync as the layout listener: it copies the pager's current
 * item into the tab layout, scrolls to that tab with offset 0, requests layout of the tabs and
 * updates the selected tab.
 */
package app.portal.widget;

import android.view.View;

import com.fenbeza.portal.view.FlexTabLayout;

public final class TabLayoutRunner implements Runnable {
    public final FlexTabLayout layout;
    public final View view;

    public TabLayoutRunner(View view, FlexTabLayout flexTabLayout) {
        this.view = view;
        this.layout = flexTabLayout;
    }

    @Override
    public final void run() {
        FlexTabLayout flexTabLayout = this.layout;
        // currentPosition is set before the calls that follow, and scrollToTab receives it.
        flexTabLayout.currentPosition = flexTabLayout.getPager().getCurrentItem();
        FlexTabLayout flexTabLayout2 = this.layout;
        FlexTabLayout.scrollToTab(flexTabLayout2, flexTabLayout2.currentPosition, 0);
        FlexTabLayout.requestLayoutOfTabs(this.layout);
        this.layout.updateSelectedTab();
    }
}
