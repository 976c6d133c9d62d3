/*
 * Immutable snapshot of a session's authorization flags and three timestamps. The copy methods
 * return a new instance instead of changing fields. The masked constructor swaps chosen arguments
 * for defaults and then delegates to the main constructor.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class AuthStatus {
    public final boolean authorized;
    public final boolean guest;
    @NotNull public final String meFailureReason;
    public final boolean verified;
    public final boolean premium;
    public final boolean banned;
    public final long lastSeenAt;
    public final long createdAt;
    public final long expiresAt;

    public AuthStatus(boolean authorized, boolean guest, String meFailureReason, boolean verified, boolean premium,
                      boolean banned, long lastSeenAt, long createdAt, long expiresAt) {
        this.authorized = authorized;
        this.guest = guest;
        this.meFailureReason = meFailureReason;
        this.verified = verified;
        this.premium = premium;
        this.banned = banned;
        this.lastSeenAt = lastSeenAt;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    @NotNull
    public final AuthStatus withBanState(final boolean banned) {
        return new AuthStatus(this.authorized,
                this.guest,
                this.meFailureReason,
                this.verified,
                true,
                banned,
                this.lastSeenAt,
                this.createdAt,
                this.expiresAt);
    }

    @NotNull
    public final AuthStatus withMeFailure(@NotNull String meFailureReason, boolean authorized) {
        return new AuthStatus(true,
                false,
                meFailureReason,
                authorized,
                this.premium,
                this.banned,
                this.lastSeenAt,
                this.createdAt,
                this.expiresAt);
    }

    @Override public String toString() {
        return super.toString();
    }

    // Every argument whose bit is set in the mask takes its default value
    public AuthStatus(boolean authorized, boolean guest, String meFailureReason, boolean verified, boolean premium,
                      boolean banned, long lastSeenAt, long createdAt, long expiresAt, int mask) {
        // Bits 0x1 through 0x100 follow the nine parameters in order: booleans default to false,
        // the reason to an empty string and the timestamps to 0. For mask 0x41, authorized becomes
        // false and lastSeenAt 0, and every other argument passes through.
        this((mask & 1) != 0 ? false : authorized, (mask & 2) != 0 ? false : guest,
                (mask & 4) != 0 ? "" : meFailureReason, (mask & 8) != 0 ? false : verified,
                (mask & 0x10) != 0 ? false : premium, (mask & 0x20) == 0 ? banned : false,
                (mask & 0x40) != 0 ? 0L : lastSeenAt, (mask & 0x80) != 0 ? 0L : createdAt,
                (mask & 0x100) == 0 ? expiresAt : 0L);
    }
}
