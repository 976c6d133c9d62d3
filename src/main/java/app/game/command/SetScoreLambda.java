/*
 * Callback that passes a profile update's optionalFlag and nickname for the stored round to a
 * listener's onStatus.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.ProfileUpdateCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetScoreLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final GameRound game;

    public final ProfileUpdateCommand command;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // Both fields are read from the command at invoke time, in the order optionalFlag and then
        // nickname.
        listener.onStatus(game, command.optionalFlag, command.nickname);
        return Unit.INSTANCE;
    }

    public SetScoreLambda(GameRound game, ProfileUpdateCommand command) {
        super(1);
        this.game = game;
        this.command = command;
    }
}
