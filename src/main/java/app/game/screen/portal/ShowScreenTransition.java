/*
 * Adds a tab for a screen that has none yet. The constructor rejects a screen the switcher already
 * has with IllegalStateException. Otherwise it takes the addTab callback, which run invokes before
 * completing.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShowScreenTransition extends ScreenTransition {
    public final ScreenInfo screenInfo;

    public final Function0<Unit> onDone;

    public final void run() {
        this.onDone.invoke();
        this.complete();
    }

    public String toString() {
        return super.toString();
    }

    public ShowScreenTransition(ScreenSwitcher switcher, ScreenInfo screenInfo) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        this.screenInfo = screenInfo;
        boolean notShown;
        if (!switcher.hasScreen(screenInfo)) {
            notShown = true;
        } else {
            notShown = false;
        }

        if (notShown) {
            // The wrapper is created here at construction, not when run executes.
            this.onDone = switcher.getTabs().addTab(switcher.wrapScreen(screenInfo));
        } else {
            String message = "Check failed.";
            throw new IllegalStateException(message.toString());
        }
    }
}
