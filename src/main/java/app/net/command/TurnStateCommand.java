package app.net.command;

import a0.r.c.j;
import android.content.Context;
import game.session.GameRound;
import game.session.MatchSnapshot;
import app.game.command.SetPlayerLambda;
import app.platform.android.di.AppComponents;

public final class TurnStateCommand extends Command {
   public final boolean isReady;

   public TurnStateCommand(byte[] packet) {
      j.e(packet, "packet");
      super(-118, packet);
      this.isReady = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      j.e(context, "context");
      j.e(context, "context");
      j.e(context, "context");
      j.e(this, "command");
      GameRound game = AppComponents.getServices(context).getPlayService().getPlay(this.timestamp).getMatch();
      j.e(this, "command");
      j.e(game, "game");
      MatchSnapshot localPlayer = game.localPlayer;
      MatchSnapshot player;
      // isReady equal to the local enabled flag selects the local player, otherwise the opponent.
      // Only that player's dirty flag is cleared before the event is posted.
      if(localPlayer.enabled == this.isReady) {
         player = localPlayer;
      } else {
         player = game.opponent;
      }

      player.dirty = false;
      game.events.post(new SetPlayerLambda(game, this));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
