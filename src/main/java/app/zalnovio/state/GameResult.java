/*
 * How a round was won, decoded by ordinal in readGameResult.
 */
package app.zalnovio.state;

public enum GameResult {
    NORMAL,
    GAMMON,
    ZALNOVIO
}
