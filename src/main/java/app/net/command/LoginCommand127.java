package app.net.command;

import a0.r.c.j;

/**
 * Fixed command id 127; parsing is left to LoginCommand.
 */
public final class LoginCommand127 extends LoginCommand {
   public LoginCommand127(byte[] packet) {
      j.e(packet, "packet");
      super(127, packet, null);
   }
}
