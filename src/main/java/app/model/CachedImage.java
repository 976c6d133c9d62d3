/*
 * Holds image bytes with a time to live in hours. expiresAt is computed once in the constructor
 * from the current clock, so it counts from when this object is made.
 */
package app.model;

import app.ui.ExpiringTimer;

import org.jetbrains.annotations.NotNull;

public final class CachedImage {
    public final int ttlHours;
    @NotNull public final byte[] imageData;
    public final long expiresAt;

    public CachedImage(boolean flag, @NotNull String id, int ttlHours, @NotNull byte[] imageData) {
        this.ttlHours = ttlHours;
        this.imageData = imageData;
        this.expiresAt = System.currentTimeMillis() + ExpiringTimer.secondsToMillis(60) * 60 * ttlHours;
    }

    @Override public String toString() {
        return super.toString();
    }
}
