/*
 * Shows the lobby by adding a placeholder tab, selecting tab 1 and attaching a fresh fragment for
 * it to the current host, then reports the lobby event. It next consumes the pending portal mode
 * and resets it to Portal.EMPTY. A TimestampRequest is sent when the mode's id is positive, and a
 * message is shown when it carries a portal url.
 */
package app.game.screen.portal;

import app.platform.android.di.AppComponents;
import app.core.BaseApplication;
import app.screen2.FragmentHost;
import app.core2.CacheStore;
import app.game.screen.ScreenSwitcher;
import app.locator.ServiceLocatorKt;
import app.screen.info.ScreenConstants;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import app.settings.options.Portal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import net.priverel.TimestampRequest;

public final class LobbyShownTransition extends ScreenTransition {
    public void run() {
        ScreenInfo lobbyScreen = ScreenConstants.EMPTY;
        ScreenSwitcher switcher = this.switcher2;
        Function0 addTabCallback = switcher.getTabs().addTab(switcher.wrapScreen(lobbyScreen));
        // Each tab callback is invoked as soon as it is obtained, so the add finishes before tab 1
        // is selected.
        addTabCallback.invoke();
        Function0 callback = switcher.getTabs().selectTab(1);
        callback.invoke();

        ScreenFragment2 screenFragment = (ScreenFragment2) switcher.createScreenFactory().invoke(lobbyScreen);

        FragmentHost transactor = switcher.getCurrent();

        transactor.attachScreen(screenFragment, lobbyScreen);

        // send event on lobby loaded
        AppComponents.from(this.switcher2.getContext()).getAnalytics().onEvent(CacheStore.AppEvent.LOBBY_SHOWN);

        // The mode is read before setMode clears it, so the id and url used below are the previous
        // values.
        Portal portal = ServiceLocatorKt.getApplication(this.switcher2.getContext()).mode;
        BaseApplication<?> application = ServiceLocatorKt.getApplication(this.switcher2.getContext());
        application.setMode(Portal.EMPTY);
        if (portal.id > 0L) {
            AppComponents.from(this.switcher2.getContext()).getCommandBus().sendPacket(new TimestampRequest(portal.id));
        }

        if (portal.portalUrl.length() > 0) {
            // Example: id 42 gives the link "notif?id=42"; an id of 0 or less passes an empty
            // link.
            String url = portal.id > 0L ? new StringBuilder("notif?id=").append(portal.id).toString() : "";
            this.switcher2.showMessage(portal.portalUrl, url);
        }

        this.complete();
    }

    public LobbyShownTransition(ScreenSwitcher switcher) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
    }
}
