/*
 * Base that pairs a game mode with a match length and a Crawford flag; subclasses override getMode
 * to return the same mode reference from their own typed field.
 */
package app.zalnovio.state;

public abstract class GameModeHolder {
    public final GameMode mode;
    public final int matchLength;
    public final boolean isCrawford;

    public GameModeHolder(GameMode mode, int matchLength, boolean isCrawford, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this.mode = mode;
        this.matchLength = matchLength;
        this.isCrawford = isCrawford;
    }

    public GameMode getMode() {
        return mode;
    }
}
