/*
 * Fallback TabSource for TabLayoutChangeListener: every position is a text tab, and any icon
 * request throws.
 */
package app.views.tabs;

import com.fenbeza.coreapp.views.PagerTabStrip;

public final class LayoutFallbackTabSource implements PagerTabStrip.TabSource {
    @Override
    public int getIconRes(int position) {
        throw new IllegalStateException();
    }

    @Override
    public boolean isTextTab(int position) {
        return true;
    }
}
