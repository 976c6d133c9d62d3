package app.net.command;

import a0.r.c.j;
import android.content.Context;

public final class ValidationCommand extends Command {
   public final boolean valid;

   public ValidationCommand(byte[] packet) {
      j.e(packet, "packet");
      super(-115, packet);
      // Two ints are skipped to reach the validity flag.
      this.payloadReader.readInt();
      this.payloadReader.readInt();
      this.valid = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      j.e(context, "context");
      // An invalid result throws IllegalArgumentException from attach.
      if(!this.valid) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
