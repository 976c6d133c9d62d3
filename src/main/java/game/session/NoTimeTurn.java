/*
 * A turn state that holds only its turn time; TurnState.DEFAULT is one of these with an all-zero
 * time.
 */
package game.session;

import app.zalnovio.state.TurnTime;

public final class NoTimeTurn extends TurnState {
    public NoTimeTurn(TurnTime turn) {
        super(turn, null);
    }
}
