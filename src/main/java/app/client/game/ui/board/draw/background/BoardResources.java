/*
 * Lists the resource ids a board style supplies for its overlay drawables and ring color.
 */
package app.client.game.ui.board.draw.background;

public interface BoardResources {
    int DEFAULT_VALUE = 0;

    int dropZoneDrawableId();

    int markerPointDrawableId();

    int markerTriangleDrawableId();

    int menuDrawableId();

    int ringColorId();
}
