/*
 * Binds message id -126 to LoginCommandBase and adds no fields or behavior.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCommandBaseMinus126 extends LoginCommandBase {
   public LoginCommandBaseMinus126(byte[] packet) {
      super(-126, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }
}
