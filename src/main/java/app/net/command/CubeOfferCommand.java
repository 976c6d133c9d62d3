/*
 * Decodes which side a cube offer concerns, then finds the current round through the play service
 * by this command's timestamp. It dispatches a SetFlagLambda to that round's listeners.
 */
package app.net.command;

import android.content.Context;
import app.game.command.SetFlagLambda;
import app.platform.android.di.AppComponents;
import game.session.MatchSnapshot;
import game.session.GameRound;
import java.util.Objects;

public final class CubeOfferCommand extends Command {
  public final boolean isWhite = payloadReader.readBoolean();

  public CubeOfferCommand(byte[] packet) {
    super(-104, packet);
  }

  @Override public void attach(Context context) {
    GameRound round = AppComponents.from(context)
        .getPlayService()
        .getPlay(timestamp)
        .getMatch();
    boolean white = isWhite;
    // If isWhite differs from the bottom player's enabled flag, the top player is checked;
    // otherwise the bottom one is. For example, isWhite true with enabled false checks the top
    // player, and a null there throws NullPointerException before dispatch.
    MatchSnapshot player = round.bottomPlayer;
    // The player on the offered side must be present
    Objects.requireNonNull(white != player.enabled ? round.topPlayer : player);
    round.listeners.dispatch(new SetFlagLambda(this, round));
  }
}
