package app.net.command;

import a0.r.c.j;

/**
 * Fixed command id -86; parsing is left to LoginCommandBase.
 */
public final class LoginCommandBaseMinus86 extends LoginCommandBase {
   public LoginCommandBaseMinus86(byte[] packet) {
      j.e(packet, "packet");
      super(-86, packet, null);
   }
}
