/*
 * Ends a round from a table-update command. It sets the END_ROUND phase and gives each player a
 * level. It enters the END_ROUND state with a turn built from the command's flag, tag and options
 * and the default turn time. It then clears the pending timed-turn count and notifies listeners
 * twice.
 */
package app.game.command;

import kotlin.Unit;
import android.content.Context;
import app.zalnovio.state.GamePhase;
import app.game.move.GameController;
import app.net.command.Command;
import app.net.command.TableUpdateCommand;
import game.session.EndRoundTurn;
import game.session.GameRound;
import game.session.TurnState;

public final class RoundEndHandler extends CommandHandler {
    public RoundEndHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        TableUpdateCommand tableUpdate = (TableUpdateCommand) command;
        game.setPhase(GamePhase.END_ROUND);
        // Each player takes row when its own enabled flag is set and column otherwise, so equal
        // flags give both players the same level.
        game.bottomPlayer.level = game.bottomPlayer.enabled ? tableUpdate.row :
                tableUpdate.column;
        game.topPlayer.level = game.topPlayer.enabled ? tableUpdate.row : tableUpdate.column;

        EndRoundTurn turn = new EndRoundTurn(tableUpdate.flag, tableUpdate.tag, tableUpdate.options,
                TurnState.DEFAULT.turnTime);
        game.getRoundState().setState(GameController.GameState.END_ROUND, turn);
        // The count is cleared after the END_ROUND state is set, not before.
        game.getRoundState().pendingTimedTurns = 0;
        // The phase change goes out before the refresh, and game.phase already reads END_ROUND
        // when it does.
        game.listeners.dispatch((listener) -> {
            listener.onPhaseChanged(game, game.phase);
            return Unit.INSTANCE;
        });
        game.listeners.dispatch((listener) -> {
            listener.onRefresh(game);
            return Unit.INSTANCE;
        });
    }
}
