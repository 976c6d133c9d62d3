/*
 * Declares one getter for each service role, which the application's locator implements, so
 * callers reach each service through a typed getter.
 */
package app.core.services;

import app.billing.GoogleBillingService;
import app.core2.AuthSession;
import app.core2.TabbedOptions;
import app.flow.LobbyHolder;
import app.game.service.GameSession;
import app.game.service.LobbyTypeController;
import app.portal.ui.PortalHomeHandler;

/**
 * The services that the application's locator gives by their role.
 */
public interface AppServices {
    LobbyHolder getLobbyHolder();

    AuthSession getAuthSession();

    GoogleBillingService getBillingService();

    TabbedOptions getTabbedOptions();

    PortalHomeHandler getPortalHandler();

    GameSession getPortalSession();

    /**
     * getState returns the LobbyTypeController, not a connection state.
     */
    LobbyTypeController getState();
}
