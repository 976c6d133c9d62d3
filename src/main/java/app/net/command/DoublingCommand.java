/*
 * Decodes a doubling event, made of a flag, a turn-move state and an accepted flag, and hands it
 * to a RollHandler.
 */
package app.net.command;

import android.content.Context;
import app.zalnovio.state.TurnMoveState;
import app.game.command.RollHandler;
import app.platform.android.di.AppComponents;

public final class DoublingCommand extends Command {
  public final boolean isDouble;
  public final TurnMoveState cube;
  public final boolean accepted;

  public DoublingCommand(byte[] packet) {
    super(-119, packet);
    isDouble = payloadReader.readBoolean();
    // isDouble is passed into the reader, so it must be read first; the third argument is true
    // here, unlike the board-state decoder.
    cube = AppComponents.readTurnMoveState(payloadReader, isDouble, true);
    accepted = payloadReader.readBoolean();
  }

  @Override public void attach(Context context) {
    new RollHandler(context).handle(this);
  }
}
