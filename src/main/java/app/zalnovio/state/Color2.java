/*
 * The two checker colours; isWhite tests for WHITE, and the companion object has no members.
 */
package app.zalnovio.state;

public enum Color2 {
    WHITE,
    BLACK;

    public static final Companion Companion = new Companion(null);

    public final boolean isWhite() {
        return this == WHITE;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
