/*
 * Replaces the current tab's screen with a game screen and swaps its fragment in. The parent is
 * given the target game screen, so run first collects that game's match, then invokes the tab
 * replacement callback and transitions. onStart signals completion.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import app.screen2.ScreenFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReplaceGameTransition extends AutoRemovableTransition {
    public final GameScreenInfo gameScreenInfo;

    public final Function0<Unit> onDone;

    public final void onStart() {
        this.complete();
    }

    public final void run() {
        super.run();
        this.onDone.invoke();
        // Shown with no enter or exit animation.
        this.switcher2.getCurrent().transitionScreen((ScreenFragment2) this.switcher2.createScreenFactory().invoke(this.gameScreenInfo), this.gameScreenInfo, 0, 0);
    }


    public ReplaceGameTransition(ScreenSwitcher switcher, GameScreenInfo toScreen) {
        super(switcher, toScreen);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.gameScreenInfo = toScreen;
        // Uses the current index at construction time, not the index when run executes.
        this.onDone = switcher.getTabs().replaceTab(switcher.getTabs().currentIndex, switcher.wrapScreen(toScreen));
    }
}
