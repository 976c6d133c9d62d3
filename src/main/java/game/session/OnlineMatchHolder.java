/*
 * A match for an online game that takes its id from the update's timestamp and wraps an
 * OnlineMatch built from the same context and update.
 */
package game.session;

import android.content.Context;

import app.zalnovio.state.BoardStateUpdate;

public final class OnlineMatchHolder extends Match {
    public final OnlineMatch match;

    public OnlineMatchHolder(Context context, BoardStateUpdate playInfo) {
        super(playInfo.timestamp, null);
        this.match = new OnlineMatch(context, playInfo);
    }

    @Override // game.session.Match
    public GameRound getMatch() {
        return this.match;
    }
}
