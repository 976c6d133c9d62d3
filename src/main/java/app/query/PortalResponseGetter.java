/*
 * Reads the portal field of a PortalPageResponse as PortalQuery's result; a null value leaves
 * BaseQuery's queue unchanged.
 */
package app.query;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import app.net.packet.PortalPageResponse;

public final class PortalResponseGetter extends PropertyReference1Impl {
   public static final KProperty1 responseGetter = new PortalResponseGetter();

   public Object get(Object receiver) {
      return ((PortalPageResponse)receiver).portal;
   }

   public PortalResponseGetter() {
      super(PortalPageResponse.class, "response", "getResponse()Lcom/fenbeza/coreapp/protocol/data/PortalResponse;", 0);
   }
}
