/*
 * Binds message id -127 to LoginCommand and adds no fields or behavior.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCommandMinus127 extends LoginCommand {
   public LoginCommandMinus127(byte[] packet) {
      super(-127, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }
}
