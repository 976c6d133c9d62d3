/*
 * Portal query: a PortalState is sent as a PositionRequest, and the portal field of each
 * PortalPageResponse, an HttpResult, answers the oldest pending call.
 */
package app.query;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.model.HttpResult;
import app.model.PortalState;
import app.net.packet.PortalPageResponse;

public final class PortalQuery extends BaseQuery<PortalPageResponse, PortalState, HttpResult> {
   public PortalQuery(Context context) {
      super(context, PortalRequestFactory.instance, PortalPageResponse.class, PortalResponseGetter.responseGetter);
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
