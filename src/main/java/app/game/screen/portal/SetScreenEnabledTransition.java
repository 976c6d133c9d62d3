/*
 * Shows or hides the tab of an existing screen. The constructor checks that the screen has a tab
 * and flips the tab's visible flag at once when it differs. When hiding the current screen, it
 * moves the current screen to the default previous one. The follow-up work is a ShowScreenTask, or
 * NoOpTask when nothing changed, and run invokes it and completes.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.task.NoOpTask;
import app.screen.task.ShowScreenTask;
import app.screen.task.TabManager;
import app.screen2.ScreenInfo;
import app.screen2.TabInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SetScreenEnabledTransition extends ScreenTransition {
    public final Function0<Unit> onDone;

    public final ScreenInfo screenInfo;

    public final boolean enabled;

    public SetScreenEnabledTransition(ScreenSwitcher switcher, ScreenInfo screenInfo, boolean enabled) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        this.screenInfo = screenInfo;
        this.enabled = enabled;
        boolean screenPresent;
        // A screen with no tab is rejected with IllegalArgumentException.
        if (switcher.indexOfScreen(screenInfo) >= 0) {
            screenPresent = true;
        } else {
            screenPresent = false;
        }

        if (screenPresent) {
            TabManager tabManager = switcher.getTabs();
            Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            int index = tabManager.indexOf(screenInfo);
            TabInfo tab = tabManager.getTab(index);
            // The tab found by TabManager must hold this exact screen; otherwise
            // IllegalArgumentException is thrown.
            if (Intrinsics.areEqual(tab.screenInfo, screenInfo)) {
                Function0 action;
                // Asking for the state the tab already has changes nothing and yields the no-op
                // task.
                if (tab.visible != enabled) {
                    tab.visible = enabled;
                    // Only hiding can displace the current screen, and the replacement comes from
                    // defaultPreviousScreenProvider.
                    if (!enabled && Intrinsics.areEqual(screenInfo, tabManager.currentScreen)) {
                        tabManager.currentScreen = ((TabInfo) tabManager.defaultPreviousScreenProvider.invoke()).screenInfo;
                    }

                    action = new ShowScreenTask(tabManager, enabled, index, screenInfo);
                } else {
                    action = NoOpTask.instance;
                }

                this.onDone = action;
            } else {
                String message = "Failed requirement.";
                throw new IllegalArgumentException(message.toString());
            }
        } else {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public void run() {
        this.onDone.invoke();
        this.complete();
    }

    public String toString() {
        return super.toString();
    }
}
