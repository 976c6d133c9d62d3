/*
 * Outbound request carrying one game id, sent as a variable-length long; it uses the
 * three-argument base constructor.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class RematchRequest extends BaseRequest {
  public final long gameId;

  public RematchRequest(long gameId) {
    super(-99, 0, 2);
    this.gameId = gameId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
  }
}
