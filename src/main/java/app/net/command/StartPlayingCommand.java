/*
 * Starts play for the round found by the timestamp. It clears the bottom player's dirty flag, sets
 * the start dice to zero and clears the selected moves. It then sets PLAYING with the default turn
 * and posts a SetCurrentPlayerLambda. Last, it hands the rest of the payload to
 * AppComponents.handleGameStart.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.chat.DicePair;
import app.game.move.GameController;
import game.session.DiceStatePair;
import game.session.GameRound;
import game.session.TurnState;
import app.game.command.SetCurrentPlayerLambda;
import app.platform.android.di.AppComponents;

public final class StartPlayingCommand extends Command {
   public StartPlayingCommand(byte[] packet) {
      super(-113, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // An int and a boolean are read and dropped so that the shared reader is past them when
      // attach passes it on.
      this.payloadReader.readInt();
      this.payloadReader.readBoolean();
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
      DiceStatePair dice = game.diceState;
      DicePair none = DicePair.none;
      dice.setStartDice(DicePair.zero);
      game.getRoundState().selectedMoves.clear();
      GameController<?> controller = game.getRoundState();
      GameController.GameState playing = GameController.GameState.PLAYING;
      TurnState.Companion companion = TurnState.Companion;
      controller.setState(playing, TurnState.DEFAULT);
      game.listeners.post(new SetCurrentPlayerLambda(game));
      // The same payloadReader is handed over, positioned wherever the constructor left it; this
      // call runs after the round state has been updated.
      AppComponents.handleGameStart(context, this.payloadReader);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
