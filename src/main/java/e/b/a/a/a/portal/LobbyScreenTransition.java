/*
 * Returns the current tab to the lobby screen. The constructor prepares the tab switch for the
 * current tab index and the wrapped EMPTY screen. run then performs that switch and lays a new
 * lobby fragment over the current screen. onStart completes at once, so the transition has no
 * waiting phase.
 */
package e.b.a.a.a.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.ScreenConstants;
import app.game.screen.portal.ScreenTransition;
import app.screen2.ScreenInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LobbyScreenTransition extends ScreenTransition {
    public final ScreenInfo destination = ScreenConstants.EMPTY;
    public final Function0<Unit> onSwitch;

    public LobbyScreenTransition(ScreenSwitcher screenSwitcher) {
        super(screenSwitcher);
        Intrinsics.checkNotNullParameter(screenSwitcher, "switcher");
        // The switch is captured at construction, so it targets the tab that was current then, not
        // the tab current when run executes.
        this.onSwitch = screenSwitcher.getTabs().prepareSwitch(screenSwitcher.getTabs().currentIndex, screenSwitcher.wrapScreen(this.destination));
    }

    @Override
    public void onStart() {
        complete();
    }

    @Override
    public void run() {
        this.onSwitch.invoke();
        // The lobby is shown with no enter or exit animation.
        this.switcher2.getCurrent().transitionScreen(this.switcher2.createScreenFactory().invoke(this.destination), this.destination, 0, 0);
    }
}
