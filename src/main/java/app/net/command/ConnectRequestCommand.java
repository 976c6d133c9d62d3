package app.net.command;

import a0.r.c.j;
import android.content.Context;
import app.connection.BaseMessage;
import net.sytatec.LoginFailureCommand;
import app.platform.android.di.AppComponents;

public final class ConnectRequestCommand extends BaseMessage {
   public final byte[] rawPacket;
   public final boolean useNewLogin;

   public ConnectRequestCommand(byte[] packet) {
      j.e(packet, "packet");
      j.e(packet, "packet");
      super(2, packet);
      // The whole packet is kept so the follow-up command can parse it again from the start.
      this.rawPacket = packet;
      this.payloadReader.readString();
      // Picks LoginSuccessCommand when true and LoginFailureCommand when false; the leading string
      // is skipped.
      this.useNewLogin = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      j.e(context, "context");
      j.e(context, "context");
      j.e(this, "command");
      AppComponents.getServices(context).getDispatcher().dispatch(this.useNewLogin ? new LoginSuccessCommand(this.rawPacket) : new LoginFailureCommand(this.rawPacket));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
