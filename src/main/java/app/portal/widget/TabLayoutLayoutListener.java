/*
 * A one-shot layout listener that, once the tab layout's view is laid out, copies the pager's
 * current item into the layout, scrolls to that tab with offset 0, requests layout of the tabs and
 * refreshes the selected tab.
 */
package app.portal.widget;

import android.view.View;

import com.fenbeza.portal.view.FlexTabLayout;

public final class TabLayoutLayoutListener implements View.OnLayoutChangeListener {
    public final FlexTabLayout layout;

    public TabLayoutLayoutListener(FlexTabLayout flexTabLayout) {
        this.layout = flexTabLayout;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // runs once, on the first layout pass
        view.removeOnLayoutChangeListener(this);
        // The listener is already removed, so a layout change caused by the calls below does not
        // run it again.
        FlexTabLayout flexTabLayout = this.layout;
        flexTabLayout.currentPosition = flexTabLayout.getPager().getCurrentItem();
        FlexTabLayout flexTabLayout2 = this.layout;
        FlexTabLayout.scrollToTab(flexTabLayout2, flexTabLayout2.currentPosition, 0);
        FlexTabLayout.requestLayoutOfTabs(this.layout);
        this.layout.updateSelectedTab();
    }
}
