/*
 * Outbound request carrying one session id, which write sends as a single variable-length long.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class AcceptRequest extends BaseRequest {
  public final long sessionId;

  public AcceptRequest(long sessionId) {
    super(-95, 8);
    this.sessionId = sessionId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(sessionId);
  }
}
