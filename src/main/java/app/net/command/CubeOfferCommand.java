package app.net.command;

import android.content.Context;
import app.game.command.SetFlagLambda;
import app.platform.android.di.AppComponents;
import game.session.GamePlayer;
import game.session.GameRound;
import java.util.Objects;

public final class CubeOfferCommand extends Command {
  public final boolean isWhite = payloadReader.readBoolean();

  public CubeOfferCommand(byte[] packet) {
    super(-104, packet);
  }

  /**
   * Finds the match by this command's timestamp. It throws NullPointerException before dispatching
   * when the offered side's player is null.
   */
  @Override public void attach(Context context) {
    GameRound round = AppComponents.from(context)
        .sessions()
        .findMatch(timestamp)
        .getRound();
    boolean white = isWhite;
    GamePlayer player = round.player;
    // The player on the offered side must be present
    Objects.requireNonNull(white != player.isWhite ? round.opponent : player);
    round.events.dispatch(new SetFlagLambda(this, round));
  }
}
