/*
 * Puts a new tab for toScreen into the slot held by fromScreen. Only the tab list changes: run
 * invokes the replacement callback and completes without showing a fragment.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReplaceScreenPairTransition extends ScreenTransition {
    public final ScreenInfo fromScreen;
    public final ScreenInfo toScreen;
    public final Function0<Unit> onDone;

    public final void run() {
        this.onDone.invoke();
        this.complete();
    }


    public ReplaceScreenPairTransition(ScreenSwitcher switcher, ScreenInfo fromScreen, ScreenInfo toScreen) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.fromScreen = fromScreen;
        this.toScreen = toScreen;
        // The slot is looked up here, so the index replaced is fixed when the transition is built.
        this.onDone = switcher.getTabs().replaceTab(switcher.indexOfScreen(this.fromScreen),
                switcher.wrapScreen(this.toScreen));
    }
}
