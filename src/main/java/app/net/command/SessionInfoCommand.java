package app.net.command;

import a0.r.c.j;
import android.content.Context;
import app.zalnovio.state.LoginRequest;
import app.connection.PacketReader;
import app.net.auth.Status;
import net.sytatec.AuthResultCommand;
import app.platform.android.di.AppComponents;

public final class SessionInfoCommand extends AuthResultCommand {
   public SessionInfoCommand(byte[] packet) {
      j.e(packet, "packet");
      super(packet);
   }

   @Override
   public void attach(Context context) {
      j.e(context, "context");
      j.e(context, "context");
      j.e(this, "command");
      Status result = this.authResult;
      // Only a successful result is passed on as a LoginSuccessCommand; attach expects it to be a
      // LoginRequest.
      if(result.success) {
         LoginRequest request = (LoginRequest)result;
         AppComponents.getServices(context).getDispatcher().dispatch(new LoginSuccessCommand(request.loginInfo));
      }
   }

   @Override
   public Status createAuthResult() {
      PacketReader reader = this.payloadReader;
      String username = reader.readString();
      return new LoginRequest(AppComponents.readLoginInfo(reader, username));
   }
}
