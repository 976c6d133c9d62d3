/*
 * Applies a move command to the round in three steps. It records the command's from and to points
 * as faces on one side's dice, then plays the move through the path for the round's concrete type.
 * Last, it sets the state to MOVE or OPPONENT_MOVE. Comparing isBlack with bottomPlayer.enabled
 * chooses the side for both the dice update and the final state, so the two always agree.
 */
package app.game.command;

import android.content.Context;
import app.game.move.AnimatedMoveApplier;
import app.game.move.GameController;
import app.game.move.MoveEventPublisher;
import app.net.command.Command;
import app.net.command.MoveCommand;
import game.session.DiceRound;
import game.session.GameRound;
import game.session.OnlineMatch;

public final class MoveHandler extends CommandHandler {
    public MoveHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        MoveCommand move = (MoveCommand) command;
        // Faces go to the start dice when isBlack matches bottomPlayer.enabled, and to the end
        // dice otherwise.
        if (game.bottomPlayer.enabled == move.isBlack) {
            game.diceState.setStartDice(game.diceState.startDice
                    .withFaces(move.fromPoint, move.toPoint));
        } else {
            game.diceState.setEndDice(game.diceState.endDice
                    .withFaces(move.fromPoint, move.toPoint));
        }

        // The two instanceof checks are independent of each other. A round that is neither type
        // only gets its dice and its state updated.
        if (game instanceof DiceRound) {
            // For a double, the move goes through the publisher and then updateScores is called
            // explicitly. Otherwise applyDragMove applies it.
            if (move.isDouble) {
                new MoveEventPublisher((DiceRound) game, move.moveKind).applySteps();
                ((DiceRound) game).updateScores();
            } else {
                ((DiceRound) game).getRoundState().applyDragMove(move.moveKind);
            }
        }
        if (game instanceof OnlineMatch) {
            if (move.isDouble) {
                // An OnlineMatch plays a double through AnimatedMoveApplier rather than
                // MoveEventPublisher, and then recomputes scores the same way.
                new AnimatedMoveApplier((OnlineMatch) game, move.moveKind).applySteps();
                ((OnlineMatch) game).updateScores();
            } else {
                ((OnlineMatch) game).getRoundState().applyDragMove(move.moveKind);
            }
        }

        // This repeats the dice-side test, so MOVE follows the side whose start dice changed and
        // OPPONENT_MOVE follows the end dice.
        if (game.bottomPlayer.enabled == move.isBlack) {
            game.getRoundState().setState(GameController.GameState.MOVE,
                    game.getRoundState().stateOptions);
        } else {
            game.getRoundState().setState(GameController.GameState.OPPONENT_MOVE,
                    game.getRoundState().stateOptions);
        }
    }
}
