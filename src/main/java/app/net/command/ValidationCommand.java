/*
 * Parses two ignored ints and a validity flag; attach only checks that flag.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ValidationCommand extends Command {
   public final boolean valid;

   public ValidationCommand(byte[] packet) {
      super(-115, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // Both ints are read only to move the reader past them to the flag.
      this.payloadReader.readInt();
      this.payloadReader.readInt();
      this.valid = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // A false flag makes attach throw IllegalArgumentException; a true flag does nothing.
      if(!this.valid) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
