/*
 * Registration query: RegistrationData is sent as a RegisterInfoRequest, and the authResult field
 * of each AuthResultCommand, a Status, answers the oldest pending call.
 */
package app.query;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.net.auth.RegistrationData;
import app.net.auth.Status;
import net.sytatec.AuthResultCommand;

public final class RegisterQuery extends BaseQuery<AuthResultCommand, RegistrationData, Status> {
   public RegisterQuery(Context context) {
      super(context, RegisterInfoFactory.instance, AuthResultCommand.class, RegisterResultGetter.resultGetter);
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
