/*
 * Parses a concede message and applies it to the round found by its timestamp. After the timestamp
 * the payload holds a boolean, then a player name. attach clears the dirty flag on both players.
 * It moves the round into CONCEDE only when the top player's enabled flag equals isHost. In both
 * cases it then dispatches a SetTurnLambda.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.game.move.GameController;
import game.session.ConcedeTurn;
import game.session.GameRound;
import game.session.MatchSnapshot;
import game.session.TurnState;
import app.game.command.SetTurnLambda;
import app.zalnovio.state.TurnTime;
import app.platform.android.di.AppComponents;

public final class ConcedeCommand extends Command {
   public final boolean isHost;
   public final String playerName;

   public ConcedeCommand(byte[] packet) {
      super(-100, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The boolean must come before the name in the payload, so these two reads cannot be
      // swapped.
      this.isHost = this.payloadReader.readBoolean();
      this.playerName = this.payloadReader.readString();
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
      game.bottomPlayer.dirty = false;
      MatchSnapshot opponent = game.topPlayer;
      opponent.dirty = false;
      boolean opponentConceded;
      // Example: isHost true with topPlayer.enabled true enters CONCEDE, while isHost false with
      // enabled true skips it and only dispatches the lambda.
      if(opponent.enabled == this.isHost) {
         opponentConceded = true;
      } else {
         opponentConceded = false;
      }

      if(opponentConceded) {
         String name = this.playerName;
         TurnState.Companion companion = TurnState.Companion;
         // The ConcedeTurn takes the default turn time, not a value from the packet.
         TurnTime turnTime = TurnState.DEFAULT.turnTime;
         ConcedeTurn turn = new ConcedeTurn(name, turnTime);
         game.getRoundState().setState(GameController.GameState.CONCEDE, turn);
      }

      game.listeners.dispatch(new SetTurnLambda(game, this));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
