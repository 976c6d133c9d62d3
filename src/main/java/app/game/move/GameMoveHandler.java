package app.game.move;

import app.zalnovio.state.GameState;
import app.zalnovio.state.Move;
import game.session.OnlineMatch;
import app.support.AppComponents;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes moves of an OnlineMatch to the matching applier.
 */
public final class GameMoveHandler extends GameController<OnlineMatch> {
    public GameMoveHandler(GameState boardState) {
        super(boardState, null);
        Intrinsics.checkNotNullParameter(boardState, "boardState");
    }

    /**
     * Drag moves use MoveFinisher, so only one onUpdate call is added.
     */
    @Override
    public void onDragMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        OnlineMatch game = getGame();
        new MoveFinisher(game, move).applySteps();
        // onMoveApplied runs after applySteps, so it sees the board and scores already changed.
        game.onMoveApplied();
    }

    @Override
    public void onMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        OnlineMatch game = getGame();
        // Animated moves add one listener call per leg and no final update.
        new AnimatedMoveApplier(game, move).applySteps();
        game.onMoveApplied();
    }

    @Override
    public void onMoveRecorded(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        AppComponents.recordMove(getGame(), move);
    }
}
