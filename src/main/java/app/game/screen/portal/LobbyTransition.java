/*
 * Forwards a back press to the current host's fragment and then completes, leaving all navigation
 * to that fragment.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;

import kotlin.jvm.internal.Intrinsics;

public final class LobbyTransition extends ScreenTransition {
    public LobbyTransition(ScreenSwitcher switcher) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
    }

    public void run() {
        this.switcher2.getCurrent().getCurrentFragment().onBackPressed2();
        this.complete();
    }
}
