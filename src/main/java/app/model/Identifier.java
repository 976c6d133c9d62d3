/*
 * Immutable pair of a flag and an id string.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class Identifier {
    public final boolean flag;
    @NotNull public final String id;

    public Identifier(boolean flag, @NotNull String id) {
        this.flag = flag;
        this.id = id;
        // An empty id throws IllegalArgumentException, so every instance has an id at least one
        // character long.
        if (!(id.length() > 0)) throw new IllegalArgumentException("Failed requirement.");
    }

    @Override public String toString() {
        return super.toString();
    }
}
