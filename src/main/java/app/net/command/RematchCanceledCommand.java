/*
 * Handles a canceled rematch by setting the play's state to REMATCH_CANCELED, updating its
 * settings by who canceled, and dispatching a SetEndLambda.
 */
package app.net.command;

import android.content.Context;
import app.game.command.SetEndLambda;
import app.platform.android.di.AppComponents;
import game.session.Match;

public final class RematchCanceledCommand extends Command {
  public final String playerName = payloadReader.readString();

  public RematchCanceledCommand(byte[] packet) {
    super(-107, packet);
  }

  @Override public void attach(Context context) {
    Match match = AppComponents.getServices(context).getPlayService().getPlay(timestamp);
    match.setState(Match.MatchState.REMATCH_CANCELED);
    // If the name matches the bottom player, the settings keep their current failure reason and
    // get false; for any other name only the ban state is set to false.
    match.setStatus(playerName.equals(match.getMatch().bottomPlayer.name) ? match.settings.withMeFailure(match.settings.meFailureReason, false) : match.settings.withBanState(false));
    match.events.dispatch(new SetEndLambda(match));
  }
}
