package app.net.command;

import a0.r.c.j;

/**
 * Fixed command id -126; parsing is left to LoginCommandBase.
 */
public final class LoginCommandBaseMinus126 extends LoginCommandBase {
   public LoginCommandBaseMinus126(byte[] packet) {
      j.e(packet, "packet");
      super(-126, packet, null);
   }
}
