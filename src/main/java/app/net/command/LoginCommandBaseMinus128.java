package app.net.command;

import a0.r.c.j;

/**
 * Fixed command id -128; parsing is left to LoginCommandBase.
 */
public final class LoginCommandBaseMinus128 extends LoginCommandBase {
   public LoginCommandBaseMinus128(byte[] packet) {
      j.e(packet, "packet");
      super(-128, packet, null);
   }
}
