/*
 * Decodes one checker move, made of side and double flags, a Move and the from and to points,
 * hands it to a MoveHandler, then releases the payload.
 */
package app.net.command;

import android.content.Context;
import app.zalnovio.state.Move;
import app.game.command.MoveHandler;
import app.platform.android.di.AppComponents;

public final class MoveCommand extends Command {
  public final boolean isBlack;
  public final boolean isDouble;
  public final Move moveKind;
  public final int fromPoint;
  public final int toPoint;

  public MoveCommand(byte[] packet) {
    super(-114, packet);
    isBlack = payloadReader.readBoolean();
    isDouble = payloadReader.readBoolean();
    // isBlack is passed into readMove, so both flags must be read before it; the points follow the
    // move on the wire.
    moveKind = AppComponents.readMove(payloadReader, isBlack, Move.MoveType.MOVE);
    fromPoint = payloadReader.readInt();
    toPoint = payloadReader.readInt();
  }

  @Override public void attach(Context context) {
    new MoveHandler(context).handle(this);
    // Release happens after the handler, which may still read from this command.
    AppComponents.releasePayload(context, payloadReader);
  }
}
