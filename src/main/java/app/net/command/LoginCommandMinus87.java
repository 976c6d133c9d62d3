package app.net.command;

import a0.r.c.j;

/**
 * Fixed command id -87; parsing is left to LoginCommand.
 */
public final class LoginCommandMinus87 extends LoginCommand {
   public LoginCommandMinus87(byte[] packet) {
      j.e(packet, "packet");
      super(-87, packet, null);
   }
}
