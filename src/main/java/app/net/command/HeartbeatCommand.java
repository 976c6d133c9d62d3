package app.net.command;

import a0.r.c.j;

/**
 * Carries only the timestamp read by Command and adds no fields.
 */
public final class HeartbeatCommand extends Command {
   public HeartbeatCommand(byte[] packet) {
      j.e(packet, "packet");
      super(-102, packet);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
