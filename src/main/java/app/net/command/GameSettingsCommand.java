/*
 * Decodes a game id, records it as the next play id on the play found by timestamp, then waits for
 * that play with no action.
 */
package app.net.command;

import android.content.Context;
import app.game.service.NoOpPlayAction;
import app.platform.android.di.AppComponents;

public final class GameSettingsCommand extends Command {
  public final long gameId = payloadReader.readVarLong();

  public GameSettingsCommand(byte[] packet) {
    super(-106, packet);
  }

  @Override public void attach(Context context) {
    // The id is stored before waitForPlay is called with the same id.
    AppComponents.from(context).getPlayService().getPlay(timestamp).nextPlayId = gameId;
    AppComponents.from(context).getPlayService().waitForPlay(gameId, NoOpPlayAction.INSTANCE);
  }
}
