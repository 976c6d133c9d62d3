package game.session;

import android.content.Context;

import app.zalnovio.state.PlayInfo;

public final class OnlineMatchHolder extends Match {
    public final OnlineMatch match;

    /**
     * The match id comes from playInfo.id, and getMatch returns the round built from the same
     * PlayInfo.
     */
    public OnlineMatchHolder(Context context, PlayInfo playInfo) {
        super(playInfo.id, null);
        this.match = new OnlineMatch(context, playInfo);
    }

    @Override // game.session.Match
    public GameRound getMatch() {
        return this.match;
    }
}
