/*
 * Replaces the current tab's screen with a game screen and shows it sliding in from the top, with
 * no leave animation. The constructor gets the tab replacement callback; run invokes it and then
 * swaps the fragment in, and onStart signals completion.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import app.screen2.ScreenFragment2;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GameScreenSlideTransition extends ScreenTransition {
    public final Function0<Unit> onDone;

    public final GameScreenInfo gameScreenInfo;

    public final void onStart() {
        // run does not call complete, so completion is signalled here when the task starts.
        this.complete();
    }

    public void run() {
        this.onDone.invoke();
        this.switcher2.getCurrent().transitionScreen(
                (ScreenFragment2) this.switcher2.createScreenFactory().invoke(this.gameScreenInfo),
                this.gameScreenInfo,
                R.anim.screen_from_top,
                0);
    }


    public GameScreenSlideTransition(ScreenSwitcher switcher, GameScreenInfo gameScreenInfo) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(gameScreenInfo, "gameScreenInfo");
        this.gameScreenInfo = gameScreenInfo;

        this.onDone = switcher.getTabs().replaceTab(
                switcher.getTabs().currentIndex,
                switcher.wrapScreen(gameScreenInfo));
    }
}
