/*
 * One-shot layout listener that rebuilds the strip's tabs from the pager adapter the first time
 * the strip lays out. It removes itself and creates one text or icon tab per adapter item. It then
 * sums the tabs' minimum widths to choose between stretching and wrapping, and adds each tab.
 * Finally it takes the pager's current item as the current tab, scrolls the strip to it, and
 * refreshes focus and drawing. TabLayoutRunnable performs the same rebuild from a Runnable.
 */
package app.views.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbeza.coreapp.views.PagerTabStrip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.ContextExtKt;
import app.ui.FontStyle;
import app.ui.FontWeight;

public final class TabLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PagerTabStrip strip;

    public TabLayoutChangeListener(PagerTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PagerTabStrip.TabSource tabSource;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Removed first so the rebuild runs only once, and the layout pass caused by adding tabs
        // does not call it again.
        view.removeOnLayoutChangeListener(this);
        this.strip.tabContainer.removeAllViews();
        RecyclerView.Adapter it = PagerTabStrip.getPager(this.strip).getAdapter();
        // The pager must already have an adapter; a null adapter throws here.
        Intrinsics.checkNotNull(it);
        Intrinsics.checkNotNullExpressionValue(it, "pager.adapter!!");
        // Adapters that are not a TabSource get a text tab at every position.
        if (it instanceof PagerTabStrip.TabSource) {
            tabSource = (PagerTabStrip.TabSource) it;
        } else {
            tabSource = new LayoutFallbackTabSource();
        }
        Context context = this.strip.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // One typeface, bold or normal depending on boldText, is resolved and shared by all text
        // tabs.
        Typeface typeface = ContextExtKt.getServiceLocator(context).getFonts().getTypeface(FontWeight.REGULAR, this.strip.boldText ? FontStyle.BOLD : FontStyle.NORMAL);
        Collection tabViews = new ArrayList();
        int count = it.getItemCount();
        for (int i = 0; i < count; i++) {
            int i2 = i;
            // Text tabs cast the adapter to TitleSource, so an adapter that yields text tabs must
            // also implement it, or this throws ClassCastException.
            MeasurableTabView tabView = tabSource.isTextTab(i2) ? PagerTabStrip.createTextTab(this.strip, this.strip.textColor, 130, ((PagerTabStrip.TitleSource) it).getTabTitle(i2), typeface) : PagerTabStrip.createIconTab(this.strip, 170, tabSource.getIconRes(i2));
            tabViews.add(tabView);
        }
        Iterator it2 = tabViews.iterator();
        int min = 0;
        while (it2.hasNext()) {
            min += ((MeasurableTabView) it2.next()).getMinWidth();
        }
        int tabsWidth = min;
        // Stretching survives only when stretchTabs and wrapTabs are both set and the tabs fit the
        // strip. For example, widths 100 + 120 + 90 = 310 in a 400-wide strip turn wrapping off
        // and set justify-content to 0. At 400 or more, or with either flag off, stretching is
        // turned off instead.
        if (!this.strip.stretchTabs || !this.strip.wrapTabs || tabsWidth >= this.strip.getWidth()) {
            this.strip.stretchTabs = false;
        } else {
            this.strip.wrapTabs = false;
            this.strip.tabContainer.setJustifyContent(0);
        }
        Iterator it3 = tabViews.iterator();
        int i3 = 0;
        while (it3.hasNext()) {
            int i4 = i3 + 1;
            // The index check guards against the position counter overflowing int.
            if (i3 >= 0) {
                PagerTabStrip.addTabView(this.strip, i3, (MeasurableTabView) it3.next(), tabsWidth);
                i3 = i4;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // tabCount is taken from the adapter's count at this moment.
        this.strip.tabCount = it.getItemCount();
        if (this.strip.currentTab >= this.strip.tabCount) {
            this.strip.currentTab = this.strip.tabCount - 1;
        }
        // The final current tab is always the pager's current item. The strip is scrolled to it
        // with a last argument of 0.
        this.strip.currentTab = PagerTabStrip.getPager(this.strip).getCurrentItem();
        PagerTabStrip.scrollToTab(this.strip, this.strip.currentTab, 0);
        this.strip.updateTabFocus();
        this.strip.postInvalidate();
    }
}
