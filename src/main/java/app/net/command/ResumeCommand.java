/*
 * Parses a host flag. On attach it picks a player of the round found by the timestamp and
 * dispatches a SetCountLambda.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import game.session.GameRound;
import game.session.MatchSnapshot;
import app.game.command.SetCountLambda;
import app.platform.android.di.AppComponents;

public final class ResumeCommand extends Command {
   public final boolean fromHost;

   public ResumeCommand(byte[] packet) {
      super(-105, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.fromHost = this.payloadReader.readBoolean();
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
      boolean host = this.fromHost;
      MatchSnapshot localPlayer = game.bottomPlayer;
      MatchSnapshot player;
      // The bottom player is chosen when its enabled flag equals fromHost, otherwise the top
      // player. Example: fromHost true with bottom enabled false selects the top player.
      if(host != localPlayer.enabled) {
         player = game.topPlayer;
      } else {
         player = localPlayer;
      }

      // only a null check on the selected player
      player.getClass();
      // The lambda receives the command and the round, not the selected player, so that choice
      // affects only the null check above.
      game.listeners.dispatch(new SetCountLambda(this, game));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
