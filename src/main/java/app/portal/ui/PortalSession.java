/*
 * Contract for a session that holds an iterable, index-ordered set of screens and tracks the
 * current FragmentHost. It reports item changes by index to listeners held in an EventQueue.
 */
package app.portal.ui;

import app.core2.Service;
import app.screen2.FragmentHost;
import app.screen2.ScreenInfo;
import app.ui.EventQueue;

public interface PortalSession extends Service, Iterable<ScreenInfo> {

    void stopAll();

    boolean contains(ScreenInfo screenInfo);

    FragmentHost getCurrent();

    void pause();

    void removeItem(ScreenInfo info);

    void resume();

    void selectItem(ScreenInfo screenInfo);

    void setItemSelected(ScreenInfo screenInfo, boolean selected);

    void setActive(FragmentHost activeFragment);

    void showMessage(String message, String title);

    /** Opens the page with no referrer. */
    default void showMessage(String path) {
        // Passes an empty string as the title argument.
        showMessage(path, "");
    }

    void start();

    void clearPlaylist();

    void finish();

    void swapItems(ScreenInfo a, ScreenInfo b);

    EventQueue<PortalSessionListener> getListeners();

    boolean isRunning();

    /** Closes the current screen, as finish() does. */
    default void close() {
        finish();
    }

    /**
     * Returns the same FragmentHost as getCurrent, so implementations need not override it.
     */
    default FragmentHost getScreenSwitcher() {
        return getCurrent();
    }

    /**
     * Each callback receives the item's index along with its ScreenInfo; onItemSelected also
     * carries the new selected flag.
     */
    public interface PortalSessionListener {
        void onItemAdded(int index, ScreenInfo item);

        void onItemFinished(int index, ScreenInfo item);

        void onItemMoved(int index, ScreenInfo item);

        void onItemRemoved(int index, ScreenInfo item);

        void onItemSelected(int index, ScreenInfo item, boolean selected);

        void onItemStarted(int index, ScreenInfo item);

        void onItemUpdated(int index, ScreenInfo item);
    }
}
