/*
 * Replaces the current tab with any screen and swaps a new fragment for it into the current host.
 * The constructor obtains the replacement callback for the tab at the current index, and run
 * invokes it before the transition. onStart signals completion.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenReplaceTransition extends ScreenTransition {
    public final Function0<Unit> onDone;

    public final ScreenInfo toScreen;

    public final void onStart() {
        this.complete();
    }

    public void run() {
        this.onDone.invoke();
        // Shown with no enter or exit animation.
        this.switcher2.getCurrent().transitionScreen(
                (ScreenFragment2) this.switcher2.createScreenFactory().invoke(this.toScreen),
                this.toScreen,
                0,
                0);
    }


    public ScreenReplaceTransition(ScreenSwitcher switcher, ScreenInfo toScreen) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.toScreen = toScreen;

        // The index is read at construction, so the replaced tab is the one current at that time.
        this.onDone = switcher.getTabs().replaceTab(
                switcher.getTabs().currentIndex,
                switcher.wrapScreen(toScreen));
    }
}
