/*
 * Base for match messages. The constructor reads a var-long timestamp before any subclass reads
 * its own fields, and subclasses pass that timestamp to getPlay to find their match.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import app.connection.BaseMessage;

public abstract class Command extends BaseMessage {
   public final long timestamp;

   public Command(int id, byte[] packet) {
      super(id, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.timestamp = this.payloadReader.readVarLong();
   }
}
