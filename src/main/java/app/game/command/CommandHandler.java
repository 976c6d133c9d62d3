package app.game.command;

import android.content.Context;
import app.net.command.Command;
import app.platform.android.di.AppComponents;
import game.session.GameRound;

public abstract class CommandHandler {
    public final Context appContext;

    public CommandHandler(Context context) {
        super();
        appContext = context;
    }

    // Looks up the game the command belongs to and applies the command to it.
    public final void handle(Command command) {
        // The round is looked up by the command's timestamp on every call, and subclasses receive
        // it through execute.
        GameRound game = AppComponents.get(appContext).getPlayService().getPlay(command.timestamp)
            .getMatch();
        execute(command, game);
    }

    /**
     * Each subclass casts the command to the one concrete type it handles, so any other type
     * throws ClassCastException.
     */
    public abstract void execute(Command command, GameRound game);
}
