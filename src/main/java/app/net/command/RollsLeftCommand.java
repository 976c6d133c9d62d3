/*
 * Parses a single int from the payload and, when attached, stores it as the rolls-left count on
 * the current GameRound, then notifies that round's listeners.
 */
package app.net.command;

import android.content.Context;
import app.game.command.SetWinnerLambda;
import app.platform.android.di.AppComponents;
import game.session.GameRound;
import kotlin.jvm.internal.Intrinsics;

public final class RollsLeftCommand extends Command {
    public final int sequence;

    /**
     * Parses the command from the raw packet.
     *
     * @param packet raw packet bytes
     */
    public RollsLeftCommand(byte[] packet) {
        // -93 is the id under which PacketRegistry registers RollsLeftCommandFactory for this
        // class.
        super(-93, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The payload holds one int, and no further fields are read.
        sequence = this.payloadReader.readInt();
    }


    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(this, "command");
        // The play is looked up by this command's timestamp, and its match supplies the GameRound
        // to update.
        GameRound gameRound = AppComponents.from(context).getPlayService().getPlay(this.timestamp).getMatch();
        Intrinsics.checkNotNullParameter(this, "command");
        Intrinsics.checkNotNullParameter(gameRound, "game");
        // The count is written before dispatch, so anything the listeners run sees the new value.
        gameRound.rollsLeft = this.sequence;
        gameRound.listeners.dispatch(new SetWinnerLambda(this, gameRound));
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
