/*
 * Password check query: a String[] is sent as a CredentialsRequest, and the info field of each
 * LoginResponsePacket, as Credentials, answers the oldest pending call.
 */
package app.query;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.model.Credentials;
import app.net.packet.LoginResponsePacket;

public final class CheckPasswordQuery extends BaseQuery<LoginResponsePacket, String[], Credentials> {
   public CheckPasswordQuery(Context context) {
      super(context, CheckPasswordRequestFactory.instance, LoginResponsePacket.class, CheckPasswordResultGetter.resultGetter);
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
