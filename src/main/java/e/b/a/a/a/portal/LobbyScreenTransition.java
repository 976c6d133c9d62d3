package e.b.a.a.a.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.ScreenConstants;
import app.game.screen.portal.ScreenTransition;
import app.navigation.ScreenNavigator;
import app.screen2.ScreenInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LobbyScreenTransition extends ScreenTransition {
    /**
     * Field initializers run before the constructor body, so destination is already EMPTY when
     * prepareSwitch reads it.
     */
    public final ScreenInfo destination = ScreenConstants.EMPTY;
    public final Function0<Unit> onSwitch;

    public LobbyScreenTransition(ScreenSwitcher screenSwitcher) {
        super(screenSwitcher);
        Intrinsics.checkNotNullParameter(screenSwitcher, "switcher");
        this.onSwitch = screenSwitcher.getTabs().prepareSwitch(screenSwitcher.getTabs().current, screenSwitcher.wrapScreen(this.destination));
    }

    @Override
    public void onStart() {
        proceed();
    }

    @Override
    public void run() {
        this.onSwitch.invoke();
        // Mask 12 marks both animation arguments as defaulted, so the zeros passed here are
        // ignored.
        ScreenNavigator.navigate(this.switcher.getNavigator(), this.switcher.getScreenMapper().invoke(this.destination), this.destination, 0, 0, 12, null);
    }
}
