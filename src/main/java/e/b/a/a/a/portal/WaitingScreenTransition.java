/*
 * Brings the current tab to a given waiting screen. The constructor prepares the tab switch for
 * the current tab index and the wrapped waiting info, and run performs it. run then builds the
 * waiting fragment through the switcher's screen factory and shows it with a fade-in enter and no
 * exit animation. onStart completes at once.
 */
package e.b.a.a.a.portal;

import app.game.screen.ScreenSwitcher;
import app.game.screen.portal.ScreenTransition;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingScreenTransition extends ScreenTransition {
    public final WaitingScreenInfo waitingInfo;
    public final Function0<Unit> onClose;

    public WaitingScreenTransition(ScreenSwitcher screenSwitcher, WaitingScreenInfo waitingScreenInfo) {
        super(screenSwitcher);
        Intrinsics.checkNotNullParameter(screenSwitcher, "switcher");
        Intrinsics.checkNotNullParameter(waitingScreenInfo, "waitingInfo");
        this.waitingInfo = waitingScreenInfo;
        // onClose holds the prepared switch to this waiting screen. run invokes it before it
        // places the fragment.
        this.onClose = screenSwitcher.getTabs().prepareSwitch(screenSwitcher.getTabs().currentIndex, screenSwitcher.wrapScreen(waitingScreenInfo));
    }

    @Override
    public void onStart() {
        complete();
    }

    @Override
    public void run() {
        this.onClose.invoke();
        this.switcher2.getCurrent().transitionScreen(this.switcher2.createScreenFactory().invoke(this.waitingInfo), this.waitingInfo, R.anim.screen_fade_in, 0);
    }
}
