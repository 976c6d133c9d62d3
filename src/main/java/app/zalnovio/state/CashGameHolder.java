/*
 * Pairs a cash-game mode with a match length and a Crawford flag, and keeps the mode in a typed
 * field so getMode returns the same reference the base class holds.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class CashGameHolder extends GameModeHolder {

    public final CashGameMode gameMode;

    public CashGameHolder(CashGameMode cashGameMode, int matchLength, boolean isCrawford) {
        super(cashGameMode, matchLength, isCrawford, null);

        Intrinsics.checkNotNullParameter(cashGameMode, "gameMode");

        this.gameMode = cashGameMode;
    }

    @Override
    public GameMode getMode() {
        return this.gameMode;
    }
}
