/*
 * Identifies a game screen by game id and two navigation flags, with value equality over all
 * three.
 */
package app.screen.info;

import app.screen2.ScreenInfo;

public final class GameScreenInfo implements ScreenInfo{
    public final long gameId;

    public final boolean addToBackStack;

    public final boolean clearTop;

    public GameScreenInfo(long gameId, boolean addToBackStack, boolean clearTop) {
        this.gameId = gameId;
        this.addToBackStack = addToBackStack;
        this.clearTop = clearTop;
    }

    public boolean equals(Object other) {
        boolean result;
        // Two instances are equal only when the id and both flags match, so the same game with
        // different flags counts as a different screen.
        if (other instanceof GameScreenInfo && this.gameId == ((GameScreenInfo)other).gameId && this.addToBackStack == ((GameScreenInfo)other).addToBackStack && this.clearTop == ((GameScreenInfo)other).clearTop) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        // Example: id 5, true, false gives (5*31+1231)*31+1237 = 44203.
        return (Long.hashCode(this.gameId) * 31 + Boolean.hashCode(this.addToBackStack)) * 31 + Boolean.hashCode(this.clearTop);
    }

    public String toString() {
        return super.toString();
    }
}
