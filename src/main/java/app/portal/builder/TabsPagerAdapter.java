/*
 * Serves each tab's page view to a ViewPager. Pages are added to the pager container when
 * instantiated and removed when destroyed. The view itself is the page key, and the number of
 * pages is the number of tabs.
 */
package app.portal.builder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class TabsPagerAdapter extends PagerAdapter {
   public final List<TabItem> tabs;

   public final int foregroundColor;

   public final int accentColor;

   public final int tabWidth;

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the same view that instantiateItem added, so each page view has at most one parent
      // at a time.
      container.removeView(this.tabs.get(position).getView());
   }

   @Override
   public int getCount() {
      return this.tabs.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View view = this.tabs.get(position).getView();
      container.addView(view);
      // Returning the view makes it the key object for this page, which isViewFromObject compares
      // against.
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // Identity comparison works because the page key is the view itself.
      return view == object;
   }

   public TabsPagerAdapter(List<TabItem> tabs, int foregroundColor, int accentColor, int tabWidth, boolean flag) {
      super();
      this.tabs = tabs;
      this.foregroundColor = foregroundColor;
      this.accentColor = accentColor;
      this.tabWidth = tabWidth;
   }
}
