/*
 * Binds message id -128 to LoginCommandBase and adds no fields or behavior.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCommandBaseMinus128 extends LoginCommandBase {
   public LoginCommandBaseMinus128(byte[] packet) {
      super(-128, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }
}
