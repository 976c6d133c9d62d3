/*
 * Parses a ready flag. On attach it clears the dirty flag of one player in the round found by the
 * timestamp, then dispatches a SetPlayerLambda.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import game.session.GameRound;
import game.session.MatchSnapshot;
import app.game.command.SetPlayerLambda;
import app.platform.android.di.AppComponents;

public final class TurnStateCommand extends Command {
   public final boolean isReady;

   public TurnStateCommand(byte[] packet) {
      super(-118, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.isReady = this.payloadReader.readBoolean();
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
      MatchSnapshot localPlayer = game.bottomPlayer;
      MatchSnapshot player;
      // The bottom player is picked when its enabled flag equals isReady, otherwise the top
      // player. Example: isReady false with bottom enabled false picks the bottom player.
      if(localPlayer.enabled == this.isReady) {
         player = localPlayer;
      } else {
         player = game.topPlayer;
      }

      player.dirty = false;
      // The lambda gets the round and this command, so listeners see the player whose dirty flag
      // was just cleared.
      game.listeners.dispatch(new SetPlayerLambda(game, this));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
