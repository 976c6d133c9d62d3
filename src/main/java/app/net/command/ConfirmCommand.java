/*
 * Decodes a single confirmation flag and passes the command to a PlayingHandler.
 */
package app.net.command;

import android.content.Context;
import app.game.command.PlayingHandler;
import app.platform.android.di.AppComponents;

public final class ConfirmCommand extends Command {
  /**
   * Field initializers run after super(...) returns, so this read comes after the superclass
   * constructor.
   */
  public final boolean confirmed = payloadReader.readBoolean();

  public ConfirmCommand(byte[] packet) {
    super(-98, packet);
  }

  @Override public void attach(Context context) {
    new PlayingHandler(context).handle(this);
    // The payload reader is released only after the handler has used this command.
    AppComponents.releasePayload(context, payloadReader);
  }
}
