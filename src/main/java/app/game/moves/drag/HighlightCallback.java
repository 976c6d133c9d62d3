/*
 * Contract for move handlers: clearing highlights, handling a checker dropped at a board index,
 * and highlighting a stack.
 */
package app.game.moves.drag;

import app.game.animation.CheckerStackView;
import app.game.move.GameController;

public interface HighlightCallback {
    void clear();

    void onDropped(GameController<?> gameController, CheckerStackView sourceStack, int destinationIndex);

    void onStackHighlight(CheckerStackView stack);
}
