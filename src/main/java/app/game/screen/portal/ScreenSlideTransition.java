/*
 * Replaces the current tab with a game screen and shows it sliding in from the left while the old
 * screen leaves to the right. fromScreen keeps the screen shown at construction time. The
 * replacement callback runs before the fragment swap, and onStart signals completion.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenSlideTransition extends ScreenTransition {
    public final ScreenInfo fromScreen;
    public final Function0<Unit> onDone;

    public final GameScreenInfo gameScreenInfo;

    public final void onStart() {
        this.complete();
    }

    public void run() {
        this.onDone.invoke();
        this.switcher2.getCurrent().transitionScreen((ScreenFragment2) this.switcher2.createScreenFactory().invoke(this.gameScreenInfo), this.gameScreenInfo, R.anim.screen_from_left, R.anim.screen_to_right);
    }


    public ScreenSlideTransition(ScreenSwitcher switcher, GameScreenInfo toScreen) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.gameScreenInfo = toScreen;
        // Read before replaceTab is called, so it holds the screen being left.
        this.fromScreen = switcher.getTabs().getCurrentScreen();
        this.onDone = switcher.getTabs().replaceTab(switcher.getTabs().currentIndex, switcher.wrapScreen(toScreen));
    }
}
