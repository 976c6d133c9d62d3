/*
 * Reads a connect reply with message id 2. On attach it hands the same raw packet to one of two
 * login messages, which parse it again.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.connection.BaseMessage;
import net.sytatec.LoginFailureCommand;
import app.platform.android.di.AppComponents;

public final class ConnectRequestCommand extends BaseMessage {
   public final byte[] rawPacket;
   public final boolean useNewLogin;

   public ConnectRequestCommand(byte[] packet) {
      super(2, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The untouched bytes are kept so that the queued login message can parse the packet again
      // from its start.
      this.rawPacket = packet;
      // The leading string is read only to reach the flag and is then dropped.
      this.payloadReader.readString();
      this.useNewLogin = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      // useNewLogin true queues LoginSuccessCommand and false queues LoginFailureCommand; nothing
      // else is applied here.
      AppComponents.getServices(context).getCommandBus().queueCommand(this.useNewLogin ? new LoginSuccessCommand(this.rawPacket) : new LoginFailureCommand(this.rawPacket));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
