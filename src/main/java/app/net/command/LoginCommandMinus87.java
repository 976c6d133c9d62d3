/*
 * Binds message id -87 to LoginCommand and adds no fields or behavior.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCommandMinus87 extends LoginCommand {
   public LoginCommandMinus87(byte[] packet) {
      super(-87, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }
}
