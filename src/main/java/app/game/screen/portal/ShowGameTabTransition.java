/*
 * Fills the placeholder tab with a game screen. The tab at the index of ScreenConstants.EMPTY, the
 * screen used for tabs added by AddTabTransition and LobbyShownTransition, gets a wrapper for the
 * game screen. run invokes the replacement and completes.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.screen.task.TabManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShowGameTabTransition extends ScreenTransition {
    public final Function0<Unit> onDone;

    /**
     * Index of the placeholder, found at construction time.
     */
    public final int tabIndex;

    public final void run() {
        this.onDone.invoke();
        this.complete();
    }


    public ShowGameTabTransition(ScreenSwitcher switcher, GameScreenInfo gameScreenInfo) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(gameScreenInfo, "gameScreenInfo");
        TabManager tabManager = switcher.getTabs();
        this.tabIndex = tabManager.indexOf(ScreenConstants.EMPTY);
        this.onDone = switcher.getTabs().replaceTab(this.tabIndex, switcher.wrapScreen(gameScreenInfo));
    }
}
