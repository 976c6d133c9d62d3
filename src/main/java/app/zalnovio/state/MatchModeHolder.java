/*
 * Pairs a match mode with a match length and a Crawford flag; the typed matchMode field saves
 * callers a cast, and getMode returns it.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class MatchModeHolder extends GameModeHolder {
    public final MatchMode matchMode;

    public MatchModeHolder(MatchMode matchMode, int matchLength, boolean isCrawford) {
        super(matchMode, matchLength, isCrawford, null);

        Intrinsics.checkNotNullParameter(matchMode, "gameMode");

        this.matchMode = matchMode;
    }

    @Override
    public GameMode getMode() {
        return matchMode;
    }
}
