/*
 * Applies a roll command and picks the next round state. It stores the rolled pair on one side's
 * dice and reports its two faces. The command's accepted, isDoubleDone and isMoveDone flags then
 * choose the state. The local side, where isDouble equals bottomPlayer.enabled, either goes to
 * NO_MOVES or starts a MoveTurn with a reset move selection. The other side goes to NO_MOVES or
 * OPPONENT_MOVE. setState can run twice in one call, and the later call decides the state that
 * remains.
 */
package app.game.command;

import kotlin.Unit;
import android.content.Context;
import app.zalnovio.state.MoveTree;
import app.zalnovio.state.TurnMoveState;
import app.chat.DicePair;
import app.game.move.GameController;
import app.net.command.Command;
import app.net.command.DoublingCommand;
import game.session.GameRound;
import game.session.MoveTurn;
import game.session.NoTimeTurn;

public final class RollHandler extends CommandHandler {
    public RollHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        DoublingCommand offer = (DoublingCommand) command;
        // NO_MOVES is the starting value so the local branch can pass it as is when no move is
        // possible.
        GameController.GameState state = GameController.GameState.NO_MOVES;
        TurnMoveState cube = offer.cube;
        DicePair move = cube.diceState;
        // When isDouble matches bottomPlayer.enabled, the rolled pair goes to the start dice and
        // that branch below runs. Otherwise it goes to the end dice.
        if (game.bottomPlayer.enabled == offer.isDouble) {
            game.diceState.setStartDice(move);
        } else {
            game.diceState.setEndDice(move);
        }
        // Listeners get both faces before any state change, on either side.
        game.listeners.dispatch((listener) -> {
            listener.onPosition(game, offer.isDouble, move.die1.face, move.die2.face);
            return Unit.INSTANCE;
        });
        if (offer.isDouble == game.bottomPlayer.enabled) {
            MoveTree moveTree = cube.moveTree;
            // When the roll is accepted, ROLL is set here but is always replaced below by NO_MOVES
            // or MOVE.
            if (offer.accepted) {
                game.getRoundState().setState(GameController.GameState.ROLL,
                        game.getRoundState().stateOptions);
            }
            // For example, isDoubleDone true with isMoveDone false gives NO_MOVES. Both true gives
            // MOVE from the default tree. isDoubleDone false gives MOVE from the command's tree,
            // whatever isMoveDone is.
            if (cube.isDoubleDone && !cube.isMoveDone) {
                game.getRoundState().setState(state, game.getRoundState().stateOptions);
            } else {
                // The selection is replaced by one entry: the tree's own state for its root
                // treeId.
                game.getRoundState().selectedMoves.clear();
                game.getRoundState().selectedMoves.add(moveTree.findState(moveTree.treeId));
                MoveTurn turnState;
                // After a completed double, the turn starts from MoveTree.DEFAULT instead of the
                // command's tree. In both cases, startDice holds the pair set above.
                if (cube.isDoubleDone) {
                    MoveTree root = MoveTree.DEFAULT;
                    turnState = new MoveTurn(root, root.treeId, false,
                            game.diceState.startDice, game.getRoundState().stateOptions.turnTime);
                } else {
                    turnState = new MoveTurn(moveTree, moveTree.treeId,
                            false, game.diceState.startDice, game.getRoundState().stateOptions.turnTime);
                }
                state = GameController.GameState.MOVE;
                game.getRoundState().setState(state, turnState);
                // onMove is reported only for a turn built from the command's own tree.
                if (!cube.isDoubleDone) {
                    game.listeners.dispatch(listener -> {
                        listener.onMove(game, turnState);
                        return Unit.INSTANCE;
                    });
                }
            }
        } else {
            // The opponent gets an interim OPPONENT_ROLL carrying a NoTimeTurn with the current
            // turn time, which is then replaced below.
            if (offer.accepted) {
                state = GameController.GameState.OPPONENT_ROLL;
                game.getRoundState().setState(state, new NoTimeTurn(
                        game.getRoundState().stateOptions.turnTime));
            }
            if (cube.isDoubleDone && !cube.isMoveDone) {
                game.getRoundState().setState(GameController.GameState.NO_MOVES,
                        game.getRoundState().stateOptions);
            } else {
                state = GameController.GameState.OPPONENT_MOVE;
                game.getRoundState().setState(state, game.getRoundState().stateOptions);
            }
        }
    }
}
