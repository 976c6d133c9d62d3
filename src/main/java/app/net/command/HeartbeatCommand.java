/*
 * Message -102 carries only the base timestamp; it declares no fields and overrides no attach.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatCommand extends Command {
   public HeartbeatCommand(byte[] packet) {
      super(-102, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
