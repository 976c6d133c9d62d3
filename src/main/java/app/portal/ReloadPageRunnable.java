/*
 * Runnable that reloads the portal's current URL by navigating to it again, and does nothing if
 * the fragment was removed between posting and running.
 */
package app.portal;

import app.graphics.PageRouter;

public final class ReloadPageRunnable implements Runnable {
    public final PortalFragment fragment;

    public ReloadPageRunnable(PortalFragment portalFragment) {
        this.fragment = portalFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            PageRouter portalSession = this.fragment.getPortalSession();
            portalSession.navigate(portalSession.getState().getUrl());
        }
    }
}
