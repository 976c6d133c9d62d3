/*
 * Outbound request sending a game id and an isFirst flag, with an accepted flag appended only when
 * isFirst is false.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class MoveRequest extends BaseRequest {
  public final long gameId;
  public final boolean isFirst;
  public final boolean accepted;

  public MoveRequest(long gameId, boolean isFirst, boolean accepted) {
    super(-117, 5);
    this.gameId = gameId;
    this.isFirst = isFirst;
    this.accepted = accepted;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
    writer.writeBoolean(isFirst);
    // For example, isFirst true writes two fields and isFirst false writes three.
    if (!isFirst) writer.writeBoolean(accepted);
  }
}
