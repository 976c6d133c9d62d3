/*
 * Starts a round's first-turn roll from a seat command. It sets the FIRST_TURN_ROLL phase and
 * loads each side's opening dice from the command's width and height values. It then moves the
 * round state to FIRST_ROLL, and on to FIRST_TURN when the two values differ. Finally it reports
 * both values to listeners.
 */
package app.game.command;

import kotlin.Unit;
import android.content.Context;
import app.zalnovio.state.GamePhase;
import app.chat.DicePair;
import app.game.move.GameController;
import app.net.command.Command;
import app.net.command.SeatCommand;
import game.session.GameRound;
import game.session.TurnState;

public final class FirstTurnRollHandler extends CommandHandler {
    public FirstTurnRollHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        // The cast fails with ClassCastException if any other command type reaches this handler.
        SeatCommand seat = (SeatCommand) command;
        game.setPhase(GamePhase.FIRST_TURN_ROLL);
        // The width and height sides swap with bottomPlayer.enabled. With it set, the start dice
        // come from width and the end dice from height.
        if (game.bottomPlayer.enabled) {
            game.diceState.setStartDice(new DicePair(seat.width));
            game.diceState.setEndDice(new DicePair(seat.height));
        } else {
            game.diceState.setStartDice(new DicePair(seat.height));
            game.diceState.setEndDice(new DicePair(seat.width));
        }
        // FIRST_ROLL is always entered first with the default turn options, so a tie leaves the
        // round in FIRST_ROLL.
        game.getRoundState().setState(GameController.GameState.FIRST_ROLL,
                TurnState.DEFAULT);
        // For example, width 5 and height 3 advance to FIRST_TURN, while width 4 and height 4 stay
        // in FIRST_ROLL.
        if (seat.height != seat.width) {
            game.getRoundState().setState(GameController.GameState.FIRST_TURN,
                    TurnState.DEFAULT);
        }
        game.listeners.dispatch(listener -> {
            // Listeners always receive width and then height, in that order, whichever dice they
            // went to above.
            listener.onScoreChanged(game, seat.width, seat.height);
            return Unit.INSTANCE;
        });
    }
}
