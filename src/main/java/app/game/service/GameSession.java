package app.game.service;

import app.game.screen.ScreenHistory;
import app.main.sidebar.SidebarFragment;
import app.portal.ui.PortalSession;

/**
 * Portal session with play-id sync, the profile sidebar and screen-history lookup added.
 */
public interface GameSession extends PortalSession
{
    void syncPlayIds(long[] playIds);

    SidebarFragment getProfile();

    ScreenHistory getSettings();
}
