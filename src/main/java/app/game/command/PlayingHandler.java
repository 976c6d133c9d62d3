package app.game.command;

import kotlin.Unit;
import android.content.Context;
import app.chat.DicePair;
import app.game.move.GameController;
import app.net.command.Command;
import app.net.command.ConfirmCommand;
import game.session.GameRound;
import game.session.TurnState;

public final class PlayingHandler extends CommandHandler {
    public PlayingHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        ConfirmCommand confirm = (ConfirmCommand) command;
        // Both dice pairs are reset to DicePair.zero before the playing state begins.
        game.diceState.setStartDice(DicePair.zero);
        game.diceState.setEndDice(DicePair.zero);
        // On the matching side, the auto-done timer is stopped only if it is running and the
        // selected moves are cleared. On the other side, only topPlayer.dirty is cleared.
        if (game.bottomPlayer.enabled == confirm.confirmed) {
            if (game.getRoundState().getAutoDoneTimer().running) {
                game.getRoundState().getAutoDoneTimer().cancel();
            }
            game.getRoundState().selectedMoves.clear();
            game.bottomPlayer.dirty = false;
        } else {
            game.topPlayer.dirty = false;
        }
        game.getRoundState().setState(GameController.GameState.PLAYING,
                TurnState.DEFAULT);
        game.listeners.dispatch(listener -> {
            listener.onTurnChanged(game, confirm.confirmed);
            return Unit.INSTANCE;
        });
    }
}
