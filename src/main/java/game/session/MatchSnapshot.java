/*
 * Copies a player's name, status, time left, readiness and points out of a PlayerState into
 * fields, with getters that read them back. The readiness flag fills both enabled and side, and
 * isWhite reports it as the colour. dirty and active start false, and getHasTurn returns dirty.
 */
package game.session;

import app.zalnovio.state.PlayerState;
import app.model.Tier;

public final class MatchSnapshot {
    public int count;
    public boolean dirty;
    public boolean active;
    public final boolean enabled;
    /** The colour (true is white), as enabled. */
    public final boolean side;
    public Tier info;
    public int level;
    public final String name;

    public MatchSnapshot(PlayerState playerState) {
        this.name = playerState.username;
        this.info = playerState.status;
        // count holds the player's time left; getAvatar and getAvatarId both return it.
        this.count = playerState.timeLeft;
        this.enabled = playerState.isReady;
        this.side = this.enabled;
        this.level = playerState.points;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }

    /** The player's colour: true is white. */
    public final boolean isWhite() {
        return this.enabled;
    }

    public final boolean getHasTurn() {
        return this.dirty;
    }

    public final int getAvatar() {
        return this.count;
    }

    public final String getNickname() {
        return this.name;
    }

    public final int getScore() {
        return this.level;
    }

    public final int getAvatarId() {
        return this.count;
    }
}
