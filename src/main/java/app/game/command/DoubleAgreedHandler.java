package app.game.command;

import kotlin.Unit;
import android.content.Context;
import app.game.move.GameController;
import app.net.command.Command;
import app.net.command.DoubleAgreedCommand;
import game.session.GameRound;

public final class DoubleAgreedHandler extends CommandHandler {
    public DoubleAgreedHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(final Command command, GameRound game) {
        // Only a DoubleAgreedCommand is accepted; its data becomes the new cube value and flagA is the
        // turn flag.
        DoubleAgreedCommand packetB = (DoubleAgreedCommand) command;
        GameController.GameState state = GameController.GameState.LIVE_PLAYER_AGREED_DOUBLE;
        game.doubleCube = packetB.data;

        // When flagA matches bottomPlayer.enabled, only bottomPlayer is cleared and the state
        // changes only for a watcher. Otherwise topPlayer is cleared and the state always changes.
        if (game.bottomPlayer.enabled == packetB.flagA) {
            game.bottomPlayer.dirty = false;
            if (game.spectating) {
                game.getRoundState().setState(state, game.getRoundState().stateOptions);
            }
        } else {
            game.topPlayer.dirty = false;
            if (game.spectating) {
                game.getRoundState().setState(state, game.getRoundState().stateOptions);
            } else {
                state = GameController.GameState.DOUBLE_OPPONENT_AGREED;
                game.getRoundState().setState(state, game.getRoundState().stateOptions);
            }
        }
        // Listeners run after the state update, getting the cube value first and the turn flag
        // second.
        game.listeners.dispatch(listener -> {
            listener.onDoubleCube(game, packetB.data);
            listener.onTurnChanged(game, packetB.flagA);
            return Unit.INSTANCE;
        });
    }
}
