/*
 * Session contract for the game screens. It covers syncing play ids, the sidebar profile and the
 * screen history, plus openScreen and closeScreen, which forward to emitScreen and the inherited
 * removeItem.
 */
package app.game.service;

import app.game.screen.ScreenHistory;
import app.main.sidebar.SidebarFragment;
import app.portal.ui.PortalSession;

public interface GameSession extends PortalSession
{
    void syncPlayIds(long[] playIds);

    SidebarFragment getProfile();

    ScreenHistory getSettings();

    void emitScreen(app.screen2.ScreenInfo screenInfo);

    /** Opens (adds or selects) the screen. */
    default void openScreen(app.screen2.ScreenInfo screenInfo) {
        emitScreen(screenInfo);
    }

    /** Removes the screen. */
    default void closeScreen(app.screen2.ScreenInfo screenInfo) {
        removeItem(screenInfo);
    }
}
