/*
 * Parses a join reply for a table. On attach it reports the reply to the lobby's join controller,
 * either as a join with a time window or as a failure.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.game.join.JoinController;
import app.zalnovio.state.ActionResponse;
import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.platform.android.di.AppComponents;

public final class TimerCommand extends BaseMessage {
   public final ActionResponse info;

   public TimerCommand(byte[] packet) {
      super(-124, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.payloadReader;
      // A success carries only a wait time. A failure carries a reason and a retry flag instead.
      // Values that are not sent default to 0, an empty string and false.
      long tableId = reader.readVarLong();
      boolean success = reader.readBoolean();
      int waitSeconds;
      if(success) {
         waitSeconds = reader.readInt();
      } else {
         waitSeconds = 0;
      }

      String failureReason;
      if(!success) {
         failureReason = reader.readString();
      } else {
         failureReason = "";
      }

      boolean canRetry;
      if(!success) {
         canRetry = reader.readBoolean();
      } else {
         canRetry = false;
      }

      this.info = new ActionResponse(tableId, success, waitSeconds, failureReason, canRetry);
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      JoinController controller = AppComponents.getServices(context).getLobbyHolder().getGameView().getController();
      Intrinsics.checkNotNullParameter(this, "command");
      ActionResponse info = this.info;
      if(info.isSuccess) {
         long now = System.currentTimeMillis();
         // Turns the wait in seconds into an end time. Example: code 30 at now=1000 gives an end
         // of 31000. The multiplication is done in long, so it does not wrap.
         long end = (long)info.code * 1000L + now;
         controller.onJoined(info.id, now, end);
      } else {
         // On failure, only the reason text and the isFinal flag reach the controller.
         controller.failJoin(info.errorText, info.isFinal);
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
