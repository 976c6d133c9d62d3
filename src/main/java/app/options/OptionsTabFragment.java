/*
 * Shows one tab of options as a vertical RecyclerView with dividers, with the item adapter
 * supplied by a subclass. onAttach requires a "page" argument and uses it to pick this tab's
 * OptionCategory from the shared options manager. While the fragment is resumed, a receiver for
 * the "OPTIONS_R" broadcast from OptionsPagerFragment redraws every row. When the view is
 * destroyed, the category's onDataChanged hook is cleared.
 */
package app.options;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.core2.TabbedOptions;
import app.settings.options.OptionCategory;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.screen.BaseScreenFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class OptionsTabFragment extends BaseScreenFragment {
  public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(OptionsTabFragment.class, "itemsContainer", "getItemsContainer()Landroidx/recyclerview/widget/RecyclerView;", 0)};
  public final BaseScreenFragment.ViewProperty itemsContainerHolder = new BaseScreenFragment.ViewProperty<>(R.id.options_tab_container);
  // Refreshes the option list when the pager asks for a reload
  public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      OptionsTabFragment fragment = OptionsTabFragment.this;
      // The adapter is null until onViewCreated sets it, so a broadcast arriving before then does
      // nothing.
      RecyclerView.Adapter adapter = ((RecyclerView) fragment.itemsContainerHolder.getValue(fragment, $$delegatedProperties[0])).getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  };
  public TabbedOptions optionsManager;
  public OptionCategory tabInfo;

  public abstract OptionsAdapter createTabAdapter();

  public OptionsTabFragment() {
    super(R.layout.frag_options_tab, false, 2);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    TabbedOptions tabbedOptions = ServiceLocatorKt.getServiceLocator(context).getOptionsManager();
    this.optionsManager = tabbedOptions;
    if (tabbedOptions != null) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        // "page" indexes into the manager's tabs, so tab fragments must be created with an index
        // that exists there.
        int page = bundle.getInt("page");
        this.tabInfo = tabbedOptions.tabs.get(page);
        return;
      }
      // A fragment created without arguments fails here in onAttach.
      throw new IllegalStateException();
    }
    Intrinsics.throwUninitializedPropertyAccessException("optionsManager");
    throw null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    OptionCategory optionCategory = this.tabInfo;
    if (optionCategory != null) {
      // Setting onDataChanged to null drops the category's callback along with the view; a new
      // view has to set it again.
      optionCategory.onDataChanged = null;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tabInfo");
      throw null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Context it = getContext();
    if (it != null) {
      // Unregistering here and registering in onResume keeps the two calls paired, so the receiver
      // is active only while the tab is resumed.
      it.unregisterReceiver(this.reloadReceiver);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Context it = getContext();
    if (it != null) {
      // Tabs resumed together with the pager register here before its delayed 200 ms broadcast
      // arrives.
      it.registerReceiver(this.reloadReceiver, new IntentFilter("OPTIONS_R"));
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    RecyclerView it = (RecyclerView) this.itemsContainerHolder.getValue(this, $$delegatedProperties[0]);
    // Orientation 1 is vertical and not reversed.
    it.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
    // A vertical divider decoration draws a line between stacked rows, and its drawable is
    // replaced by divider_options below.
    DividerItemDecoration decoration = new DividerItemDecoration(view.getContext(), 1);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    ContextUtilsKt.getDrawableContext(context);
    Drawable value = ViewExtensionsKt.getDrawable(context, R.drawable.divider_options);
    decoration.setDrawable(value);
    it.addItemDecoration(decoration);
    // The adapter is set last, after the layout manager and divider are in place.
    it.setAdapter(createTabAdapter());
  }
}
