/*
 * Immutable record of a portal's base URL, the URL currently shown and the portal size as a Point.
 * The getters return the stored fields themselves, so callers share the same mutable Point.
 */
package app.model;

import android.graphics.Point;

import org.jetbrains.annotations.NotNull;

public final class PortalState {
    @NotNull public final String portalUrl;
    @NotNull public final String currentUrl;
    @NotNull public final Point portalSize;

    public PortalState(@NotNull String portalUrl, @NotNull String currentUrl, @NotNull Point portalSize) {
        this.portalUrl = portalUrl;
        this.currentUrl = currentUrl;
        this.portalSize = portalSize;
    }

    @NotNull public final String getPortalUrl() {
        return portalUrl;
    }

    @NotNull public final String getCurrentUrl() {
        return currentUrl;
    }

    @NotNull public final Point getSize() {
        return portalSize;
    }

    @Override public String toString() {
        return super.toString();
    }
}
