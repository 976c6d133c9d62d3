/*
 * Applies and undoes moves on the board through the dice round held by its controller base. Normal
 * moves and undos go through a move event publisher, and drag moves go through a points step
 * handler. Both apply paths recompute scores afterwards.
 */
package app.game.move;

import app.zalnovio.state.GameState;
import app.zalnovio.state.Move;
import game.session.DiceRound;

import kotlin.jvm.internal.Intrinsics;

public final class MoveApplier extends GameController<DiceRound> {
    public MoveApplier(app.zalnovio.state.GameState gameState) {
        super(gameState, null);
        Intrinsics.checkNotNullParameter(gameState, "boardState");
    }

    @Override
    public void undoMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        // Runs the same step publisher as applyMove on the move as given; unlike the apply paths,
        // it does not recompute scores.
        new MoveEventPublisher(getGame(), move).applySteps();
    }

    @Override
    public void applyDragMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        DiceRound game = getGame();
        Intrinsics.checkNotNullParameter(game, "$this$applyDragMove");
        Intrinsics.checkNotNullParameter(move, "move");
        // The drag path uses PointsMoveStep, whose onFinish reports flagged path points and then
        // an update to the round's listeners.
        new PointsMoveStep(game, move).applySteps();
        game.updateScores();
    }

    @Override
    public void applyMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        DiceRound game = getGame();
        Intrinsics.checkNotNullParameter(game, "$this$applyMove");
        Intrinsics.checkNotNullParameter(move, "move");
        new MoveEventPublisher(game, move).applySteps();
        game.updateScores();
    }
}
