/*
 * Rewraps a game screen in the tab that already holds it, since the index comes from indexOfScreen
 * on the same screen that is wrapped. run collects that game's match through the parent, invokes
 * the replacement and completes.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReplaceScreenTransition extends AutoRemovableTransition {
    public final Function0<Unit> onDone;

    public final void run() {
        super.run();
        this.onDone.invoke();
        this.complete();
    }


    public ReplaceScreenTransition(ScreenSwitcher switcher, GameScreenInfo toScreen) {
        super(switcher, toScreen);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.onDone = switcher.getTabs().replaceTab(switcher.indexOfScreen(toScreen), switcher.wrapScreen(toScreen));
    }
}
