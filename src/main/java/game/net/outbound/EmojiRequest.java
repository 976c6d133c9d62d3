/*
 * Outbound request sending a game id as a variable-length long and then the tag string.
 */
package game.net.outbound;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class EmojiRequest extends BaseRequest {
  public final long gameId;
  public final String tag;

  public EmojiRequest(long gameId, String emojiTag) {
    super(-110, 19);
    tag = emojiTag;
    this.gameId = gameId;
  }

  @Override public void write(PacketWriter writer) {
    writer.writeVarLong(gameId);
    writer.writeString(tag);
  }
}
