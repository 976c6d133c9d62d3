package game.session;

import app.zalnovio.state.PlayerState;
import app.model.Tier;

/**
 * Copies the player's values at construction. name and enabled are fixed; count, tier and level
 * can be changed later; dirty starts false.
 */
public final class MatchSnapshot {
    public int count;
    public boolean dirty;
    public final boolean enabled;
    public Tier info;
    public int level;
    public final String name;

    public MatchSnapshot(PlayerState playerState) {
        this.name = playerState.name;
        this.info = playerState.tier;
        this.count = playerState.count;
        this.enabled = playerState.enabled;
        this.level = playerState.level;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
