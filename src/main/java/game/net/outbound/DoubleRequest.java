/*
 * Outbound request carrying one player id, which write sends as a single variable-length long.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class DoubleRequest extends BaseRequest {
  public final long playerId;

  public DoubleRequest(long playerId) {
    super(-121, 4);
    this.playerId = playerId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(playerId);
  }
}
