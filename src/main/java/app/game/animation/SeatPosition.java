/*
 * Enumerates three seat positions: OPPO, CENTER and ME.
 */
package app.game.animation;

public enum SeatPosition {
    OPPO,
    CENTER,
    ME
}
