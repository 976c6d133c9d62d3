/*
 * Property reference to ErrorPacket's result: its single shared INSTANCE reads the info field of
 * the ErrorPacket passed to get.
 */
package app.auth.register;

import app.net.packet.ErrorPacket;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class ResultProperty extends PropertyReference1Impl {
  public static final KProperty1 INSTANCE = new ResultProperty();

  @Override
  public Object get(Object obj) {
    return ((ErrorPacket) obj).info;
  }

  public ResultProperty() {
    super(ErrorPacket.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/PasswordRecoveryResult;", 0);
  }
}
