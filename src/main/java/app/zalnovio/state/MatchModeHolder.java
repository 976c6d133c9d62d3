package app.zalnovio.state;

import a0.r.c.j;

/**
 * getMode returns matchMode, the same object passed to super.
 */
public final class MatchModeHolder extends GameModeHolder {
    public final MatchMode matchMode;

    public MatchModeHolder(MatchMode matchMode, int matchLength, boolean isCrawford) {
        super(matchMode, matchLength, isCrawford, null);

        j.e(matchMode, "gameMode");

        this.matchMode = matchMode;
    }

    @Override
    public GameMode getMode() {
        return matchMode;
    }
}
