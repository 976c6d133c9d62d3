/*
 * Session configuration type with a shared DEFAULT built from empty token and URL, zero expiry and
 * true, plus a Companion singleton exposed as a static field.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class SessionConfig {
    public static final Companion Companion = new Companion(null);
    public static final SessionConfig DEFAULT = new SessionConfig("", "", 0L, true);

    public SessionConfig(@NotNull String token, @NotNull String appUrl, long expiresAt, boolean coroutines) { }

    public static final class Companion { public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) { } }

    @Override public String toString() {
        return super.toString();
    }
}
