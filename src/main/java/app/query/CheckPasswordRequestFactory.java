/*
 * Shared function object that wraps a String[] in a new CredentialsRequest for CheckPasswordQuery
 * to send.
 */
package app.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.net.request.CredentialsRequest;

public final class CheckPasswordRequestFactory extends FunctionReferenceImpl implements Function1 {
   public static final CheckPasswordRequestFactory instance = new CheckPasswordRequestFactory();

   public CredentialsRequest invoke(String[] strings) {
      Intrinsics.checkNotNullParameter(strings, "p1");
      return new CredentialsRequest(strings);
   }

   public CheckPasswordRequestFactory() {
      super(1, CredentialsRequest.class, "<init>", "<init>([Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object argument) {
      // Untyped entry point that BaseQuery calls; an argument that is not a String[] throws
      // ClassCastException, and null fails the p1 check.
      return invoke((String[]) argument);
   }
}
