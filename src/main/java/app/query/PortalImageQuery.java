/*
 * Image query: an Identifier is sent as a TokenRequest, and the info field of each
 * OptionalDataResponse, as a CachedImage, goes to the oldest pending caller.
 */
package app.query;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.model.CachedImage;
import app.model.Identifier;
import app.net.packet.OptionalDataResponse;

public final class PortalImageQuery extends BaseQuery<OptionalDataResponse, Identifier, CachedImage> {
   public PortalImageQuery(Context context) {
      super(context, PortalImageRequestFactory.instance, OptionalDataResponse.class, PortalImageResultGetter.getter);
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
