/*
 * Reads two ints and hands the command to a FirstTurnRollHandler built from the context.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.game.command.FirstTurnRollHandler;

public final class SeatCommand extends Command {
   public final int height;
   public final int width;

   public SeatCommand(byte[] packet) {
      super(-103, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // Width is read before height, although the fields are declared in the other order; swapping
      // these reads would swap the two values.
      this.width = this.payloadReader.readInt();
      this.height = this.payloadReader.readInt();
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new FirstTurnRollHandler(context)).handle(this);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
