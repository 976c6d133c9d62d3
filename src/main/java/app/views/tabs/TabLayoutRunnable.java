/*
 * Runnable that rebuilds the strip's tabs from the pager adapter. It clears the container, creates
 * a text or icon tab per item, and sums their minimum widths to choose between stretching and
 * wrapping. It then adds each tab together with that total, takes the pager's current item as the
 * current tab, scrolls to it, and refreshes focus and drawing. The steps match
 * TabLayoutChangeListener's rebuild, but the rebuild runs each time this runs and nothing is
 * unregistered.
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

public final class TabLayoutRunnable implements Runnable {
    public final View view;
    public final PagerTabStrip this$0;

    public TabLayoutRunnable(View view, PagerTabStrip strip) {
        this.view = view;
        this.this$0 = strip;
    }

    @Override
    public final void run() {
        PagerTabStrip.TabSource tabSource;
        // Clearing first means each run replaces the tabs instead of adding duplicates.
        this.this$0.tabContainer.removeAllViews();
        RecyclerView.Adapter it = PagerTabStrip.getPager(this.this$0).getAdapter();
        // The pager must already have an adapter; a null adapter throws here.
        Intrinsics.checkNotNull(it);
        Intrinsics.checkNotNullExpressionValue(it, "pager.adapter!!");
        // Adapters that are not a TabSource get a text tab at every position.
        if (it instanceof PagerTabStrip.TabSource) {
            tabSource = (PagerTabStrip.TabSource) it;
        } else {
            tabSource = new TabLayoutFallbackSource();
        }
        Context context = this.this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // One typeface, bold or normal depending on boldText, is shared by all text tabs.
        Typeface typeface = ContextExtKt.getServiceLocator(context).getFonts().getTypeface(FontWeight.REGULAR, this.this$0.boldText ? FontStyle.BOLD : FontStyle.NORMAL);
        Collection tabViews = new ArrayList();
        int count = it.getItemCount();
        int i = 0;
        while (i < count) {
            int i2 = i;
            // Text tabs cast the adapter to TitleSource, so an adapter that yields text tabs must
            // also implement it, or this throws ClassCastException.
            MeasurableTabView tabView = tabSource.isTextTab(i2) ? PagerTabStrip.createTextTab(this.this$0, this.this$0.textColor, 130, ((PagerTabStrip.TitleSource) it).getTabTitle(i2), typeface) : PagerTabStrip.createIconTab(this.this$0, 170, tabSource.getIconRes(i2));
            tabViews.add(tabView);
            i++;
        }
        Iterator it2 = tabViews.iterator();
        int min = 0;
        while (it2.hasNext()) {
            min += ((MeasurableTabView) it2.next()).getMinWidth();
        }
        int tabsWidth = min;
        // Example: min widths 150 + 150 = 300 in a 360-wide strip, with stretchTabs and wrapTabs
        // both set, keeps stretching, turns wrapping off and sets justify-content to 0. At 360 or
        // more, or with either flag off, stretchTabs becomes false.
        if (!this.this$0.stretchTabs || !this.this$0.wrapTabs || tabsWidth >= this.this$0.getWidth()) {
            this.this$0.stretchTabs = false;
        } else {
            this.this$0.wrapTabs = false;
            this.this$0.tabContainer.setJustifyContent(0);
        }
        Iterator it3 = tabViews.iterator();
        int i3 = 0;
        while (it3.hasNext()) {
            int i4 = i3 + 1;
            // The index check guards against the position counter overflowing int.
            if (i3 >= 0) {
                PagerTabStrip.addTabView(this.this$0, i3, (MeasurableTabView) it3.next(), tabsWidth);
                i3 = i4;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // tabCount is taken from the adapter's count at this moment.
        this.this$0.tabCount = it.getItemCount();
        if (this.this$0.currentTab >= this.this$0.tabCount) {
            this.this$0.currentTab = this.this$0.tabCount - 1;
        }
        // The final current tab is always the pager's current item. The strip is scrolled to it
        // with a last argument of 0, and then focus and drawing are refreshed.
        this.this$0.currentTab = PagerTabStrip.getPager(this.this$0).getCurrentItem();
        PagerTabStrip.scrollToTab(this.this$0, this.this$0.currentTab, 0);
        this.this$0.updateTabFocus();
        this.this$0.postInvalidate();
    }
}
