/*
 * Reads the info field of an OptionalDataResponse as PortalImageQuery's result; a null value makes
 * BaseQuery skip that response without advancing its queue.
 */
package app.query;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import app.net.packet.OptionalDataResponse;

public final class PortalImageResultGetter extends PropertyReference1Impl {
   public static final KProperty1 getter = new PortalImageResultGetter();

   public Object get(Object receiver) {
      return ((OptionalDataResponse)receiver).info;
   }

   public PortalImageResultGetter() {
      super(OptionalDataResponse.class, "portalImageLoadResult", "getPortalImageLoadResult()Lcom/fenbeza/coreapp/protocol/data/PortalImageLoadResult;", 0);
   }
}
