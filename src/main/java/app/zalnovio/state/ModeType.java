/*
 * Mode kind from readGameModeType: wire 0 is CASH_GAME, 1 is MATCH.
 */
package app.zalnovio.state;

public enum ModeType {

    CASH_GAME,
    MATCH
}
