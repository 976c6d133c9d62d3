/*
 * Outbound request sending a game id and from and to indices, all three as variable-length longs.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class MoveStepRequest extends BaseRequest {
  public final long gameId;
  public final int fromIndex;
  public final int toIndex;

  public MoveStepRequest(long gameId, int fromIndex, int toIndex) {
    super(-115, 12);
    this.gameId = gameId;
    this.fromIndex = fromIndex;
    this.toIndex = toIndex;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
    // The int indices are widened to long for the variable-length encoding.
    writer.writeVarLong(fromIndex);
    writer.writeVarLong(toIndex);
  }
}
