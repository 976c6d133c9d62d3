/*
 * Builds a tab box from two children: a tabs element, parsed by a TabsHandler that is pushed onto
 * viewMaker, and a content element, parsed by an OverlayBuilder that receives contentRect. Once
 * the tabs are parsed, their colours, sizes and position are stored, and the position picks the
 * top or bottom layout. onViewInflated then finds the tab strip and the pager and makes the pager
 * the child container. addChild pairs each overlay view with a tab by index, and onOpen gives the
 * pager an adapter built from the tabs, links the tab strip to it and selects the chosen tab.
 */
package app.portal.builder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenbeza.portal.view.FlexTabLayout;
import com.gardeza.zalnovio.net.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TabBoxBuilder extends ContainerViewBuilder {
    public List<TabItem> tabs;
    public FlexTabLayout tabLayout;
    public ViewPager viewPager;
    public boolean bottomTabs;
    public Rect contentRect;
    public int backgroundColor;
    public int tabPadding;
    public int tabWidth;
    public int tabMargin;
    public int selectedTab;

    public TabBoxBuilder(ViewMaker viewMaker, ContainerViewBuilder containerViewBuilder) {
        super(viewMaker, containerViewBuilder, R.layout.portal_tabbox_top);
        // The selected attribute must be an integer; any other text throws with the raw value.
        registerAttribute("selected", it -> {
            Intrinsics.checkParameterIsNotNull(it, "it");
            try {
                selectedTab = Integer.parseInt(it);
            } catch (Exception e) {
                throw new IllegalArgumentException(it);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onOpen() {
        super.onOpen();
        List<TabItem> list = this.tabs;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // onOpen depends on onTabsParsed having already stored tabs; tabMargin, tabPadding and
        // tabWidth come from the parsed tab settings.
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(list, this.tabMargin, this.tabPadding, this.tabWidth, true);
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        viewPager.setAdapter(tabsPagerAdapter);
        FlexTabLayout flexTabLayout = this.tabLayout;
        if (flexTabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        flexTabLayout.setViewPager(viewPager2);
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        // false switches straight to selectedTab without a scroll animation.
        viewPager3.setCurrentItem(this.selectedTab, false);
    }

    @Override
    public void onSelect(String tagName) {
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        if (Intrinsics.areEqual(tagName, "tabs")) {
            // The handler takes over parsing until its callback runs, and the callback pops it
            // again.
            this.viewMaker.pushHandler(new TabsHandler(handler -> {
                onTabsParsed(handler);
                return Unit.INSTANCE;
            }));
        } else if (Intrinsics.areEqual(tagName, "content")) {
            // contentRect is still null here unless onClose has already turned non-empty padding
            // into a rectangle.
            new OverlayBuilder(this.viewMaker, this, this.contentRect);
        }
    }

    private void onTabsParsed(TabsHandler handler) {
        this.viewMaker.popHandler(handler);
        this.tabs = handler.tabs;
        this.backgroundColor = handler.bgColor;
        // fgActive is stored in tabPadding and fgInactive in tabMargin, and onOpen passes both on
        // to the adapter.
        this.tabPadding = handler.fgActive;
        this.tabMargin = handler.fgInactive;
        int offsetX = this.viewMaker.getOffsetX();
        // The tab width is resolved against the maker's current horizontal offset.
        this.tabWidth = handler.tabWidth.toPixels(offsetX);
        // 48 is Gravity.TOP; any other position puts the tabs below the pager
        this.bottomTabs = handler.position != 48;
        // This runs the inherited onClose rather than this class's override, so padding is not
        // moved into contentRect at this point.
        super.onClose();
    }

    @Override
    public void addChildView(View view) {
        // Child views are not attached to the container directly; each one is stored on its tab
        // item in addChild.
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void onClose() {
        // Non-empty box padding is turned into contentRect for the content overlays, and the box
        // padding is reset to zero so it is not applied twice.
        if (!this.spacing.padding.isEmpty()) {
            this.contentRect = this.spacing.padding.resolve(this.viewMaker.getOffsetX(), this.viewMaker.getOffsetY());
            this.spacing.padding = BoxSpacing.Companion.parse("0");
        }
    }

    @Override
    public void applyChildBounds(View childView, ChildBounds childBounds) {
        Intrinsics.checkParameterIsNotNull(childView, "childView");
        Intrinsics.checkParameterIsNotNull(childBounds, "childBounds");
    }

    @Override
    public int getLayoutRes() {
        // Bottom tabs switch to the bottom layout; otherwise the top layout given to the
        // constructor is used.
        return this.bottomTabs ? R.layout.portal_tabbox_bottom : super.getLayoutRes();
    }

    @Override
    public void onViewInflated() {
        ViewGroup group = (ViewGroup) requireView();
        View findViewById = group.findViewById(R.id.portal_tabbox_tablayout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "group.findViewById(R.id.portal_tabbox_tablayout)");
        this.tabLayout = (FlexTabLayout) findViewById;
        FlexTabLayout flexTabLayout = this.tabLayout;
        if (flexTabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        flexTabLayout.setBackgroundColor(this.backgroundColor);
        FlexTabLayout flexTabLayout2 = this.tabLayout;
        if (flexTabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        flexTabLayout2.setImageLoader(this.viewMaker.imageLoader);
        FlexTabLayout flexTabLayout3 = this.tabLayout;
        if (flexTabLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        flexTabLayout3.setFontsSource(this.viewMaker.fontsSource);
        View findViewById2 = group.findViewById(R.id.portal_tabbox_pager);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "group.findViewById(R.id.portal_tabbox_pager)");
        this.viewPager = (ViewPager) findViewById2;
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        // The pager becomes the child container, so getChildContainer works only after inflation.
        setChildContainer((ViewGroup) viewPager);
    }

    @Override
    public void addChild(ComponentView childBuilder) {
        Intrinsics.checkParameterIsNotNull(childBuilder, "childBuilder");
        super.addChild(childBuilder);
        OverlayBuilder overlayBuilder = (OverlayBuilder) childBuilder;
        List<TabItem> list = this.tabs;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // The number of overlays must equal the number of tabs; for example, 3 tabs and 2 overlays
        // throw with the message "3 2".
        if (overlayBuilder.overlays.size() != list.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append(list.size());
            sb.append(' ');
            sb.append(overlayBuilder.overlays.size());
            throw new IllegalStateException(sb.toString().toString());
        }
        int i = 0;
        for (TabItem tabItem : list) {
            int i2 = i + 1;
            // The index guard throws if the counter overflows past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View view = overlayBuilder.overlays.get(i);
            Intrinsics.checkExpressionValueIsNotNull(view, "children[index]");
            // Tab i receives overlay view i, which is how each tab gets its page content.
            tabItem.view = view;
            i = i2;
        }
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onChildAdded(ComponentView childBuilder) {
        Intrinsics.checkParameterIsNotNull(childBuilder, "childBuilder");
    }
}
