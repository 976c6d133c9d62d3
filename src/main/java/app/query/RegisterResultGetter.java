/*
 * Reads the authResult field of an AuthResultCommand as RegisterQuery's result; a null value
 * leaves BaseQuery's queue as it was.
 */
package app.query;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import net.sytatec.AuthResultCommand;

public final class RegisterResultGetter extends PropertyReference1Impl {
   public static final KProperty1 resultGetter = new RegisterResultGetter();

   public Object get(Object receiver) {
      return ((AuthResultCommand)receiver).authResult;
   }

   public RegisterResultGetter() {
      super(AuthResultCommand.class, "registerResult", "getRegisterResult()Lcom/fenbeza/network/data/RegisterResult;", 0);
   }
}
