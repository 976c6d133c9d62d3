package app.query;

import a0.r.b.Function1;
import a0.r.c.FunctionReferenceImpl;
import a0.r.c.Intrinsics;
import app.net.auth.RegisterInfo;
import net.priverel.RegisterInfoRequest;

/**
 * Builds a RegisterInfoRequest from the queued RegisterInfo when BaseQuery sends it, which may be
 * later than enqueue().
 */
public final class RegisterInfoFactory extends FunctionReferenceImpl implements Function1<RegisterInfo, RegisterInfoRequest> {
   public static final RegisterInfoFactory instance = new RegisterInfoFactory();

   public RegisterInfoRequest invoke(RegisterInfo registerInfo) {
      Intrinsics.e(registerInfo, "p1");
      return new RegisterInfoRequest(registerInfo);
   }

   public RegisterInfoFactory() {
      super(1, RegisterInfoRequest.class, "<init>", "<init>(Lcom/fenbeza/network/data/RegisterInfo;)V", 0);
   }
}
