/*
 * Hosts the options screen as a ViewPager2 of option tabs, whose adapter comes from a subclass,
 * with a PagerTabStrip bound to the same pager. onAttach pulls the settings store and the tab
 * manager from the service locator, and onViewCreated depends on both being set by then. The
 * selected tab index is saved under "OPTION_TAB" on every page change and restored when the view
 * is recreated. After any pause, the next resume sends an "OPTIONS_R" broadcast, which
 * OptionsTabFragment listens for to refresh its list.
 */
package app.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbeza.coreapp.views.PagerTabStrip;
import com.gardeza.zalnovio.net.R;

import app.flow.ServiceLocator;
import app.core2.SettingsStore;
import app.core2.TabbedOptions;
import app.locator.ServiceLocatorKt;
import app.screen.BaseScreenFragment;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class OptionsPagerFragment extends ScreenFragment2<ScreenInfo> {
  /**
   * Index 0 is the key for the pager view and index 1 for the tab strip, matching the two
   * ViewProperty holders below.
   */
  public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(OptionsPagerFragment.class, "viewPager", "getViewPager()Landroidx/viewpager2/widget/ViewPager2;", 0), new PropertyReference1Impl(OptionsPagerFragment.class, "tabStrip", "getTabStrip()Lcom/fenbeza/coreapp/views/PagerTabStrip;", 0)};
  public TabbedOptions optionsManager;
  public SettingsStore persistentSettings;
  /**
   * Set on every pause and cleared on the next resume, so the first resume after creation sends no
   * reload broadcast.
   */
  public boolean pendingReload;
  public final BaseScreenFragment.ViewProperty viewPagerHolder = new BaseScreenFragment.ViewProperty<>(R.id.options_pager);
  public final BaseScreenFragment.ViewProperty tabStripHolder = new BaseScreenFragment.ViewProperty<>(R.id.options_tabstrip);

  /**
   * Called once per view creation in onViewCreated, so each new view gets a fresh adapter.
   */
  public abstract FragmentStateAdapter createPagerAdapter();

  public OptionsPagerFragment() {
    super(R.layout.frag_options);
  }

  public final ViewPager2 getViewPager() {
    return (ViewPager2) this.viewPagerHolder.getValue(this, $$delegatedProperties[0]);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    ServiceLocator it = ServiceLocatorKt.getServiceLocator(context);
    it.getScheduler();
    this.persistentSettings = it.getPreferences();
    this.optionsManager = it.getOptionsManager();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.pendingReload = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.pendingReload) {
      this.pendingReload = false;
      // Ask the option tabs to refresh their lists once the pager is shown again
      getViewPager().postDelayed(new Runnable() {
        @Override
        public final void run() {
          OptionsPagerFragment fragment = OptionsPagerFragment.this;
          // The action string must match the IntentFilter that OptionsTabFragment registers in its
          // onResume.
          fragment.getViewPager().getContext().sendBroadcast(new Intent("OPTIONS_R"));
        }
      }, 200L);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    getViewPager().setAdapter(createPagerAdapter());
    ((PagerTabStrip) this.tabStripHolder.getValue(this, $$delegatedProperties[1])).setViewPager(getViewPager());
    SettingsStore settingsStore = this.persistentSettings;
    if (settingsStore != null) {
      // Index 0 is the pager's default page, so only a nonzero saved index needs a jump, made
      // without animation.
      int storedIdx = settingsStore.getInt("OPTION_TAB", 0);
      if (storedIdx != 0) {
        getViewPager().setCurrentItem(storedIdx, false);
      }
      // Registered after the restore above, so restoring the saved tab does not write the same
      // index back.
      getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int idx) {
          OptionsPagerFragment fragment = OptionsPagerFragment.this;
          Context context = fragment.getViewPager().getContext();
          Intrinsics.checkNotNullExpressionValue(context, "viewPager.context");
          // Takes preferences from a fresh service locator lookup rather than the
          // persistentSettings field, but writes the same "OPTION_TAB" key that onViewCreated
          // reads.
          ServiceLocatorKt.getServiceLocator(context).getPreferences().putInt("OPTION_TAB", idx);
        }
      });
      TabbedOptions tabbedOptions = this.optionsManager;
      if (tabbedOptions != null) {
        // With only one tab, the strip is made INVISIBLE (4), not GONE, so it is hidden but still
        // takes up its layout space.
        if (tabbedOptions.getTabCount() == 1) {
          ((PagerTabStrip) this.tabStripHolder.getValue(this, $$delegatedProperties[1])).setVisibility(4);
        }
      } else {
        // Reached only if onAttach did not supply an options manager.
        Intrinsics.throwUninitializedPropertyAccessException("optionsManager");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("persistentSettings");
      throw null;
    }
  }
}
