/*
 * Routes board moves over the current OnlineMatch to one of two appliers. Dragged moves go through
 * MoveFinisher, which notifies listeners once at the end. applyMove and undoMove go through
 * AnimatedMoveApplier, which notifies per leg. Both apply paths then call updateScores, while
 * undoMove does not.
 */
package app.game.move;

import app.zalnovio.state.GameState;
import app.zalnovio.state.Move;
import game.session.OnlineMatch;
import kotlin.jvm.internal.Intrinsics;

public final class GameMoveHandler extends GameController<OnlineMatch> {
    public GameMoveHandler(app.zalnovio.state.GameState boardState) {
        super(boardState, null);
        Intrinsics.checkNotNullParameter(boardState, "boardState");
    }

    @Override
    public void applyDragMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        OnlineMatch game = getGame();
        new MoveFinisher(game, move).applySteps();
        game.updateScores();
    }

    @Override
    public void applyMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        OnlineMatch game = getGame();
        new AnimatedMoveApplier(game, move).applySteps();
        game.updateScores();
    }

    @Override
    public void undoMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        new AnimatedMoveApplier(getGame(), move).applySteps();
    }
}
