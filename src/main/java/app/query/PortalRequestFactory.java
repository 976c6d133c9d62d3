/*
 * Shared function object that wraps a PortalState in a new PositionRequest for PortalQuery to
 * send.
 */
package app.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.model.PortalState;
import app.net.request.PositionRequest;

public final class PortalRequestFactory extends FunctionReferenceImpl implements Function1 {
   public static final PortalRequestFactory instance = new PortalRequestFactory();

   public PositionRequest invoke(PortalState portalRequest) {
      Intrinsics.checkNotNullParameter(portalRequest, "p1");
      return new PositionRequest(portalRequest);
   }

   public PortalRequestFactory() {
      super(1, PositionRequest.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/PortalRequest;)V", 0);
   }

   @Override
   public Object invoke(Object argument) {
      // Untyped entry point that BaseQuery calls; an argument that is not a PortalState throws
      // ClassCastException, and null fails the p1 check.
      return invoke((PortalState) argument);
   }
}
