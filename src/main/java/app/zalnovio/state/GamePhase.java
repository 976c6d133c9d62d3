/*
 * Round phases; each GameState subclass fixes one in its constructor.
 */
package app.zalnovio.state;

public enum GamePhase {

    PREROUND,
    FIRST_TURN_ROLL,
    PLAYING,
    END_ROUND,
    REMATCH
}
