/*
 * Shared function object that wraps an Identifier in a new TokenRequest for PortalImageQuery to
 * send.
 */
package app.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.model.Identifier;
import app.net.request.TokenRequest;

public final class PortalImageRequestFactory extends FunctionReferenceImpl implements Function1 {
   public static final PortalImageRequestFactory instance = new PortalImageRequestFactory();

   public TokenRequest invoke(Identifier imageRequest) {
      Intrinsics.checkNotNullParameter(imageRequest, "p1");
      return new TokenRequest(imageRequest);
   }

   public PortalImageRequestFactory() {
      super(1, TokenRequest.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/PortalImageRequest;)V", 0);
   }

   @Override
   public Object invoke(Object argument) {
      // Untyped entry point that BaseQuery calls; an argument that is not an Identifier throws
      // ClassCastException, and null fails the p1 check.
      return invoke((Identifier) argument);
   }
}
