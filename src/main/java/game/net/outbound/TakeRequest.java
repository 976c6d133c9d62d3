/*
 * Outbound request carrying one game id, which write sends as a variable-length long.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class TakeRequest extends BaseRequest {
  public final long gameId;

  public TakeRequest(long gameId) {
    super(-119, 4);
    this.gameId = gameId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
  }
}
