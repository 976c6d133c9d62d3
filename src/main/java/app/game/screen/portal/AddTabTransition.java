/*
 * Inserts a placeholder tab at position 1 of the tab list. The constructor changes the TabManager
 * right away: it rebuilds the list with the new tab spliced into the after segment and shifts the
 * current index. It then keeps an InsertTabTask, which run invokes before completing.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.ScreenConstants;
import app.screen.task.InsertTabTask;
import app.screen.task.TabManager;
import app.screen2.TabInfo;
import app.screen.TabList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddTabTransition extends ScreenTransition {
    /**
     * Deferred InsertTabTask for position 1, built after the list and the index have already been
     * updated.
     */
    public final Function0<Unit> onDone;

    public AddTabTransition(ScreenSwitcher switcher) {
        super(switcher);

        Intrinsics.checkNotNullParameter(switcher, "switcher");

        TabManager tabs = switcher.getTabs();

        TabInfo newTab = switcher.wrapScreen(ScreenConstants.EMPTY);
        Intrinsics.checkNotNullParameter(newTab, "tab");

        // the new tab is inserted at position 1, which must fall inside the "after" part of the list
        TabList tabList = tabs.tabs;
        int beforeSize = tabList.before.size();
        // Rejects a before segment of two or more tabs, because position 1 would then lie inside
        // it.
        if (1 < beforeSize) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }
        // Example: with one tab before, afterIndex is 0; with none, it is 1. The next check allows
        // afterIndex to equal after.size(), which appends.
        int afterIndex = 1 - tabList.before.size();
        if (afterIndex > tabList.after.size()) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }
        List before = tabList.before;
        List after = tabList.after;
        int newSize = after.size() + 1;
        ArrayList newAfter = new ArrayList<>(newSize);
        // Copies after into a list one longer. Items below afterIndex keep their slot, the new tab
        // goes at afterIndex and the rest shift by one, so [A,B] with afterIndex 1 gives
        // [A,new,B].
        for (int i = 0; i < newSize; i++) {
            newAfter.add(i < afterIndex ? after.get(i) : i == afterIndex ? newTab : after.get(i - 1));
        }
        List trailing = tabList.trailing;
        tabs.tabs = new TabList<>(before, newAfter, trailing);
        int currentIndex = tabs.currentIndex;
        // A current tab at index 1 or later moved one place right, so the index follows it.
        if (1 <= currentIndex) {
            tabs.currentIndex = currentIndex + 1;
        }

        this.onDone = new InsertTabTask(tabs, 1, newTab);
    }

    public void run() {
        this.onDone.invoke();
        this.complete();
    }
}
