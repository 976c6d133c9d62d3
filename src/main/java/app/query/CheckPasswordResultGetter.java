/*
 * Reads the info field of a LoginResponsePacket as the result CheckPasswordQuery's callbacks
 * receive; a null value makes BaseQuery ignore that packet.
 */
package app.query;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import app.net.packet.LoginResponsePacket;

public final class CheckPasswordResultGetter extends PropertyReference1Impl {
   public static final KProperty1 resultGetter = new CheckPasswordResultGetter();

   public Object get(Object receiver) {
      return ((LoginResponsePacket)receiver).info;
   }

   public CheckPasswordResultGetter() {
      super(LoginResponsePacket.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/CheckPasswordResult;", 0);
   }
}
