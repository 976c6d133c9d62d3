/*
 * Parses a leave reply. On attach it marks the play behind the timestamp's round as DISPOSED.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import game.session.GameRound;
import game.session.Match;
import app.connection.PacketReader;
import app.platform.android.di.AppComponents;

public final class LeaveResultCommand extends Command {
   public LeaveResultCommand(byte[] packet) {
      super(-95, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.payloadReader;
      Intrinsics.checkNotNullParameter(reader, "$this$readLeaveResult");
      // The payload is a success boolean, followed by a failure string only when that boolean is
      // false. The string is read and checked but not stored.
      Intrinsics.checkNotNullParameter(reader.readBoolean() ? "" : reader.readString(), "failureReason");
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      GameRound game = AppComponents.getServices(context).getPlayService().getPlay(this.timestamp).getMatch();
      Intrinsics.checkNotNullParameter(this, "command");
      Intrinsics.checkNotNullParameter(game, "game");
      // The play is looked up twice: first by timestamp to get the round, then by that round's
      // playId. The play that is disposed is therefore the one the round names.
      AppComponents.getServices(context).getPlayService().getPlay(game.playId).setState(Match.MatchState.DISPOSED);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
