/*
 * Removes a tab that is not the current one. The constructor applies the change to the TabManager
 * immediately: it drops the tab from the after segment, shifts the current index, resets the
 * current screen if it was the removed one and records the removed screen in history. run collects
 * the removed screen's match through the parent, then invokes the deferred RemoveTabTask and
 * completes.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.task.RemoveTabTask;
import app.screen.task.TabManager;
import app.screen2.ScreenInfo;
import app.screen2.TabInfo;
import app.screen.TabList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RemoveTabTransition extends AutoRemovableTransition {
    public final ScreenInfo screenInfo;

    public final Function0<Unit> onDone;

    public void run() {
        // Collects the removed game's match, whose leave action runs when the removal is done.
        super.run();
        this.onDone.invoke();
        this.complete();
    }

    public String toString() {
        return super.toString();
    }


    public RemoveTabTransition(ScreenSwitcher switcher, ScreenInfo screenInfo) {
        super(switcher, screenInfo);

        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        this.screenInfo = screenInfo;

        int index = switcher.indexOfScreen(screenInfo);
        boolean notCurrent;
        // Removing the current tab is rejected with IllegalStateException.
        if (index != switcher.getTabs().currentIndex) {
            notCurrent = true;
        } else {
            notCurrent = false;
        }

        if (!notCurrent) {
            String message = "Check failed.";
            throw new IllegalStateException(message.toString());
        }

        TabManager tabManager = switcher.getTabs();
        TabInfo removedTab = (TabInfo) tabManager.tabs.get(index);
        TabList tabList = tabManager.tabs;
        // The index must lie in the after segment. An index below before.size(), or at or past the
        // end of after, throws IllegalArgumentException.
        int afterIndex = index - tabList.before.size();
        if (index >= tabList.before.size()) {
            if (afterIndex < tabList.after.size()) {
                List before = tabList.before;
                List after = tabList.after;
                ArrayList remaining = new ArrayList<>();
                int position = 0;
                // Copies after without the entry at afterIndex. Example: before of size 1, after
                // [A,B,C] and index 2 give afterIndex 1 and leave [A,C].
                for (Object tab : after) {
                    if (position != afterIndex) {
                        remaining.add(tab);
                    }
                    position++;
                }
                List trailing = tabList.trailing;
                tabManager.tabs = new TabList<>(before, remaining, trailing);
                int currentIndex = tabManager.currentIndex;
                // Because index never equals currentIndex here, this fires only for tabs to the
                // left of the current one; a current index of 3 becomes 2.
                if (index <= currentIndex) {
                    currentIndex--;
                    tabManager.currentIndex = currentIndex;
                }

                // Falls back to the default screen when the removed tab's screen was the current
                // screen.
                if (Intrinsics.areEqual(tabManager.currentScreen, removedTab.screenInfo)) {
                    tabManager.currentScreen = ScreenInfo.ScreenInfoConstants.defaultScreen;
                }

                // add removed tab to history
                tabManager.history.add(removedTab.screenInfo);

                this.onDone = new RemoveTabTask(tabManager, removedTab, index);
                return;
            }

            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        } else {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
