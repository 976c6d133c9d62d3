/*
 * Board visual styles; each ordinal, times ten, becomes part of the bitmap cache key.
 */
package app.client.game.ui.board.draw.background;

public enum BoardStyle {
    CLASSIC
}
