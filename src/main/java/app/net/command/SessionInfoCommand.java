/*
 * Parses an auth result that holds login info. On a successful result, attach queues a
 * LoginSuccessCommand built from that info.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.zalnovio.state.LoginRequest;
import app.connection.PacketReader;
import app.net.auth.Status;
import net.sytatec.AuthResultCommand;
import app.platform.android.di.AppComponents;

public final class SessionInfoCommand extends AuthResultCommand {
   public SessionInfoCommand(byte[] packet) {
      super(packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      Status result = this.authResult;
      if(result.success) {
         // The cast requires a successful result to be a LoginRequest, which is what
         // createAuthResult builds.
         LoginRequest request = (LoginRequest)result;
         AppComponents.getServices(context).getCommandBus().queueCommand(new LoginSuccessCommand(request.loginInfo));
      }
   }

   @Override
   public Status createAuthResult() {
      PacketReader reader = this.payloadReader;
      String username = reader.readString();
      return new LoginRequest(AppComponents.readLoginInfo(reader, username));
   }
}
