/*
 * Shared function object that wraps RegistrationData in a new RegisterInfoRequest for
 * RegisterQuery to send.
 */
package app.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.net.auth.RegistrationData;
import net.priverel.RegisterInfoRequest;

public final class RegisterInfoFactory extends FunctionReferenceImpl implements Function1 {
   public static final RegisterInfoFactory instance = new RegisterInfoFactory();

   public RegisterInfoRequest invoke(RegistrationData registerInfo) {
      Intrinsics.checkNotNullParameter(registerInfo, "p1");
      return new RegisterInfoRequest(registerInfo);
   }

   public RegisterInfoFactory() {
      super(1, RegisterInfoRequest.class, "<init>", "<init>(Lcom/fenbeza/network/data/RegisterInfo;)V", 0);
   }

   @Override
   public Object invoke(Object argument) {
      // Untyped entry point that BaseQuery calls; an argument that is not RegistrationData throws
      // ClassCastException, and null fails the p1 check.
      return invoke((RegistrationData) argument);
   }
}
