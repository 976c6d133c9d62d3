/*
 * Outbound request carrying one room id, which write sends as a variable-length long.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class DropRequest extends BaseRequest {
  public final long roomId;

  public DropRequest(long roomId) {
    super(-123, 4);
    this.roomId = roomId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(roomId);
  }
}
