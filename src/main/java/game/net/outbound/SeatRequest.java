/*
 * Outbound request carrying one int, which write widens and sends as a variable-length long.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class SeatRequest extends BaseRequest {
  public final int value;

  public SeatRequest(int value) {
    super(-96, 4);
    this.value = value;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(value);
  }
}
