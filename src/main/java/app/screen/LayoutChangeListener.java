/*
 * One-shot layout listener that, after the next layout pass, scrolls the sidebar's tabs container
 * to the given view once positions are settled.
 */
package app.screen;

import android.view.View;

import app.main.sidebar.SidebarFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final ScreenSwitcher owner;
    public final View view;

    public LayoutChangeListener(ScreenSwitcher owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed on the first call, so the view is scrolled to only once.
        v.removeOnLayoutChangeListener(this);
        // The owner must be a SidebarFragment; any other ScreenSwitcher makes this cast throw
        // ClassCastException.
        SidebarFragment sidebar = (SidebarFragment)owner;
        sidebar.getTabsContainer().scrollToView(view);
    }
}
