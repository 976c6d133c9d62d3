/*
 * Parses a row, a column, a tag, a flag and a game result. On attach it passes the whole command
 * to a RoundEndHandler.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.game.command.RoundEndHandler;
import app.zalnovio.state.GameResult;
import app.platform.android.di.AppComponents;

public final class TableUpdateCommand extends Command {
   public final boolean flag;
   public final int column;
   public final int row;
   public final GameResult options;
   public final String tag;

   public TableUpdateCommand(byte[] packet) {
      super(-112, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The payload order is row, column, tag, flag, then the result read by
      // AppComponents.readGameResult. The fields are declared in a different order, so these reads
      // must keep this sequence.
      this.row = this.payloadReader.readInt();
      this.column = this.payloadReader.readInt();
      this.tag = this.payloadReader.readString();
      this.flag = this.payloadReader.readBoolean();
      this.options = AppComponents.readGameResult(this.payloadReader);
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new RoundEndHandler(context)).handle(this);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
