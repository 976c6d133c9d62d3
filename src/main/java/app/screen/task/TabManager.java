/*
 * Keeps an ordered tab list made of top-pinned tabs, ordinary items and bottom-pinned tabs. It
 * also tracks which tab is selected and a history of replaced screens. Each mutating method
 * changes this state at once and returns a Function0; invoking that function later dispatches a
 * listener action through screenSwitcher, so callers decide when listeners hear of a change.
 * Indexes are positions across the combined list, and replaceTab's slot arithmetic relies on that
 * top, items, bottom order.
 */
package app.screen.task;

import app.core.AppUtilsKt;
import app.portal.ui.PortalSession;
import app.screen2.ScreenInfo;
import app.screen2.TabInfo;
import app.screen.TabList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabManager {
    /**
     * addTab and replaceTab reassign this to a new TabList instead of editing it in place. Code
     * that holds on to it must reread this field after those calls.
     */
    public TabList<TabInfo> tabs;
    /**
     * Screens of tabs replaced by replaceTab. Each entry is added at replace time and removed when
     * the matching ReplaceTabLambda, or a RemoveTabTask for that screen, runs.
     */
    public final ArrayList<ScreenInfo> history;
    // Screen of the tab that was selected before the latest switch
    public ScreenInfo currentScreen;
    /**
     * Position of the selected tab in the combined list. It starts at 0, the tab the constructor
     * marks selected.
     */
    public int currentIndex;
    public final PortalSession screenSwitcher;
    /**
     * The same object as screenSwitcher; both are set from one constructor argument.
     */
    public final PortalSession moderator;
    public final Function0<TabInfo> defaultPreviousScreenProvider;
    /**
     * The same function as defaultPreviousScreenProvider.
     */
    public final Function0<TabInfo> defaultPreviousTab;

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Appends tab after the ordinary items, just before the bottom-pinned tabs. Example with 2
     * top, 3 items and 1 bottom: the new tab gets index 5 and the bottom tab moves from 5 to 6.
     * currentIndex rises when index <= currentIndex, which with this placement happens only while
     * a bottom-pinned tab is selected; this keeps it on the same tab.
     */
    public final Function0<Unit> addTab(TabInfo tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        TabList<TabInfo> tabs = this.tabs;
        List<TabInfo> topPinned = tabs.topPinned;
        List<TabInfo> items = tabs.items;
        ArrayList<TabInfo> newItems = new ArrayList<>(items.size() + 1);
        newItems.addAll(items);
        newItems.add(tab);
        List<TabInfo> bottomPinned = tabs.bottomPinned;
        this.tabs = new TabList<>(topPinned, newItems, bottomPinned);
        // indexOf returns the first equal element, so a tab that was already in the list reports
        // its earlier position rather than the appended one.
        final int index = CollectionsKt.indexOf(this.tabs, tab);
        if (index <= this.currentIndex) {
            ++this.currentIndex;
        }

        // No listener hears of the addition until the returned function is invoked.
        return new AddTabLambda(index, tab);
    }

    /**
     * Each tab's screen is copied into a new list first, so the sequence shows the tabs as they
     * were at call time, not later changes.
     */
    public final Sequence<ScreenInfo> getScreens() {
        TabList<TabInfo> tabs = this.tabs;
        ArrayList<ScreenInfo> screens = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            screens.add(tabs.get(i).screenInfo);
        }

        return CollectionsKt.asSequence(screens);
    }

    /**
     * Same as getTab.
     */
    public final TabInfo tabAt(int index) {
        return getTab(index);
    }

    /**
     * Same as indexOf.
     */
    public final int indexOfScreen(ScreenInfo screenInfo) {
        return indexOf(screenInfo);
    }

    public final TabInfo getTab(int index) {
        return this.tabs.get(index);
    }

    /**
     * Derived from currentIndex, so it gives the selected tab's screen. The currentScreen field
     * holds the earlier one.
     */
    public final ScreenInfo getCurrentScreen() {
        return this.tabs.get(this.currentIndex).screenInfo;
    }

    /**
     * The first pass returns the first tab whose screen equals screenInfo. Only if none matches, a
     * second pass returns the first tab whose screen is an Iterable containing screenInfo. It
     * returns -1 when neither pass finds one.
     */
    public final int indexOf(ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        Iterator<TabInfo> iterator = this.tabs.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            TabInfo tab = iterator.next();
            if (Intrinsics.areEqual(tab.screenInfo, screenInfo)) {
                break;
            }
            index++;
        }

        if (index >= 0) {
            return index;
        }

        // Otherwise look for a tab whose screen groups the requested one
        Iterator<TabInfo> groupIterator = this.tabs.iterator();
        int groupIndex = 0;
        while (groupIterator.hasNext()) {
            TabInfo tab = groupIterator.next();
            ScreenInfo tabScreen = tab.screenInfo;
            // A tab screen that is not Iterable is skipped in this pass.
            if (tabScreen instanceof Iterable && CollectionsKt.contains((Iterable<?>) tabScreen, screenInfo)) {
                return groupIndex;
            }
            groupIndex++;
        }

        return -1;
    }

    /**
     * Moves the selected flag from the tab at currentIndex to the tab at index and records the old
     * tab's screen in currentScreen. The current tab must be selected and the target must not be.
     * Selecting currentIndex itself passes, because the current flag is cleared before the target
     * is checked. An index out of range throws from tabs.get.
     */
    public final Function0<Unit> selectTab(final int index) {
        TabInfo current = this.tabs.get(this.currentIndex);
        if (!current.selected) {
            throw new IllegalArgumentException(current.toString());
        } else {
            current.selected = false;
            this.currentScreen = current.screenInfo;
            final TabInfo next = this.tabs.get(index);
            if (next.selected) {
                // When this throws, the old tab has already been unselected and currentScreen
                // already updated, and those changes remain.
                throw new IllegalArgumentException(next.toString());
            } else {
                next.selected = true;
                this.currentIndex = index;

                return new SelectTabLambda(index, next);
            }
        }
    }

    /**
     * Delegates to replaceTab unchanged.
     */
    public final Function0<Unit> prepareSwitch(int index, TabInfo newTab) {
        return replaceTab(index, newTab);
    }

    /**
     * Maps the combined index to a slot in one of the three parts. Example with 2 top, 3 items and
     * 1 bottom: index 1 gives countPreviousTab -1, which is top slot 1. Index 3 gives 1, items
     * slot 1. Index 5 gives 3, bottom slot 3 - 3 = 0.
     */
    public final Function0<Unit> replaceTab(final int index, final TabInfo newTab) {
        Intrinsics.checkParameterIsNotNull(newTab, "newTab");
        // Read before the list is rebuilt; an index out of range throws here, before any state
        // changes.
        final TabInfo old = this.tabs.get(index);
        TabList<TabInfo> tabs = this.tabs;
        int countPreviousTab = index - tabs.topPinned.size();
        if (countPreviousTab < 0) {
            this.tabs = new TabList<>(AppUtilsKt.withReplacedAt(tabs.topPinned, index, newTab), tabs.items, tabs.bottomPinned);
        } else if (countPreviousTab < tabs.items.size()) {
            this.tabs = new TabList<>(tabs.topPinned, AppUtilsKt.withReplacedAt(tabs.items, countPreviousTab, newTab), tabs.bottomPinned);
        } else {
            List<TabInfo> items = tabs.items;
            this.tabs = new TabList<>(tabs.topPinned, items, AppUtilsKt.withReplacedAt(tabs.bottomPinned, countPreviousTab - items.size(), newTab));
        }

        // The new tab inherits the old flags, so the selected-tab rule that selectTab checks still
        // holds at this index.
        newTab.selected = old.selected;
        newTab.visible = old.visible;
        // currentScreen follows the slot to its new screen.
        if (Intrinsics.areEqual(this.currentScreen, old.screenInfo)) {
            this.currentScreen = newTab.screenInfo;
        }

        // Paired with the removal in ReplaceTabLambda.invoke. The old screen stays in history
        // until that function is invoked.
        this.history.add(old.screenInfo);

        return new ReplaceTabLambda(index, newTab, old);
    }

    public TabManager(PortalSession screenSwitcher, List<? extends TabInfo> topPinnedItems, List<? extends TabInfo> bottomPinnedItems, Function0<? extends TabInfo> defaultPreviousScreenProvider) {
        Intrinsics.checkParameterIsNotNull(screenSwitcher, "screenSwitcher");
        Intrinsics.checkParameterIsNotNull(topPinnedItems, "topPinnedItems");
        Intrinsics.checkParameterIsNotNull(bottomPinnedItems, "bottomPinnedItems");
        Intrinsics.checkParameterIsNotNull(defaultPreviousScreenProvider, "defaultPreviousScreenProvider");
        this.screenSwitcher = screenSwitcher;
        this.moderator = screenSwitcher;
        this.defaultPreviousScreenProvider = (Function0<TabInfo>) defaultPreviousScreenProvider;
        this.defaultPreviousTab = this.defaultPreviousScreenProvider;
        this.tabs = new TabList<>(topPinnedItems, CollectionsKt.emptyList(), bottomPinnedItems);
        this.history = new ArrayList<>();
        // Starts as the default placeholder, since no switch has happened yet.
        this.currentScreen = ScreenInfo.ScreenInfoConstants.defaultScreen;
        // The tab list has no ordinary items yet, so at least one pinned tab must be supplied or
        // get(0) throws.
        this.tabs.get(0).selected = true;
    }

    /**
     * Deferred addTab notification; it holds the index and tab that AddTabAction reads.
     */
    public final class AddTabLambda extends Lambda<Unit> implements Function0<Unit> {
        final int index;
        final TabInfo tab;

        @Override
        public Unit invoke() {
            TabManager.this.screenSwitcher.getListeners().dispatch(new AddTabAction(this));
            return Unit.INSTANCE;
        }

        AddTabLambda(int index, TabInfo tab) {
            super(0);
            this.index = index;
            this.tab = tab;
        }
    }

    /**
     * Deferred selectTab notification; it holds the index and newly selected tab that
     * SelectTabAction reads.
     */
    public final class SelectTabLambda extends Lambda<Unit> implements Function0<Unit> {
        final int index;
        final TabInfo next;

        @Override
        public Unit invoke() {
            TabManager.this.screenSwitcher.getListeners().dispatch(new SelectTabAction(this));
            return Unit.INSTANCE;
        }

        SelectTabLambda(int index, TabInfo next) {
            super(0);
            this.index = index;
            this.next = next;
        }
    }

    /**
     * Deferred replaceTab notification. It dispatches first and only then removes the old screen
     * from history, so that entry is still present while listeners run.
     */
    public final class ReplaceTabLambda extends Lambda<Unit> implements Function0<Unit> {
        final int index;
        final TabInfo newTab;
        final TabInfo old;

        @Override
        public Unit invoke() {
            TabManager.this.screenSwitcher.getListeners().dispatch(new ReplaceTabAction(this));
            TabManager.this.history.remove(this.old.screenInfo);
            return Unit.INSTANCE;
        }

        ReplaceTabLambda(int index, TabInfo newTab, TabInfo old) {
            super(0);
            this.index = index;
            this.newTab = newTab;
            this.old = old;
        }
    }
}
