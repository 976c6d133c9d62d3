package app.game.listener;

import app.zalnovio.state.GamePhase;
import game.session.MoveTurn;

/**
 * The default bodies of GameRoundListener's callbacks, for listeners that pass an event on
 * unhandled: they do nothing. The round is taken as an Object (a GameRound).
 */
public final class GameRoundListenerDefaults {

    private GameRoundListenerDefaults() {
    }

    public static void onMove(Object game, MoveTurn turnOptions) {
    }

    public static void onPhaseChanged(Object game, GamePhase phase) {
    }
}
