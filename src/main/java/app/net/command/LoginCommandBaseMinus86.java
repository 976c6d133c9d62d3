/*
 * Binds message id -86 to LoginCommandBase and adds no fields or behavior.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCommandBaseMinus86 extends LoginCommandBase {
   public LoginCommandBaseMinus86(byte[] packet) {
      super(-86, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }
}
