/*
 * Outbound request sending a game id and then a move count, both as variable-length longs.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class DiceRollRequest extends BaseRequest {
  public final long gameId;
  public final int moveCount;

  public DiceRollRequest(long gameId, int moveCount) {
    super(-113, 6);
    this.gameId = gameId;
    this.moveCount = moveCount;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
    // The int count is widened to long for the variable-length encoding.
    writer.writeVarLong(moveCount);
  }
}
