package app.query;

import android.content.Context;

import a0.r.c.Intrinsics;
import app.model.PortalResponse;
import app.model.PortalRequest;
import app.net.packet.PortalPageResponse;

/**
 * Queues PortalRequest values, sends each as a PositionRequest and yields the packet's response
 * field.
 */
public final class PortalQuery extends BaseQuery<PortalPageResponse, PortalRequest, PortalResponse> {
   public PortalQuery(Context context) {
      super(context, PortalRequestFactory.instance, PortalPageResponse.class, PortalResponseGetter.responseGetter);
      Intrinsics.e(context, "context");
   }
}
