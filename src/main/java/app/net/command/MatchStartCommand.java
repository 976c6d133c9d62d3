/*
 * Parses a match-start message whose layout depends on its rematch flag, and applies it to the
 * match found by the timestamp. A rematch payload holds a deadline and a time limit in seconds;
 * any other payload holds a reason string. attach first stores the game id as the round's status
 * text. For a rematch it then sets the REMATCH phase and state, posts a board update, sets a timed
 * status and posts MatchEvent 0. Otherwise it sets a status holding the reason, moves the match to
 * REMATCH_CANCELED and posts MatchEvent 1.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.model.AuthStatus;
import app.game.move.GameController;
import game.session.GameRound;
import game.session.Match;
import game.session.TurnState;
import app.game.command.UpdateBoardLambda;
import app.zalnovio.state.GamePhase;
import app.zalnovio.state.MatchMode;
import app.platform.android.di.AppComponents;
import unnamed.MatchEvent;

public final class MatchStartCommand extends Command {
   public final String gameId;
   public final boolean isRematch;
   public final long deadline;
   public final int timeLimitSeconds;
   public final String reason;

   public MatchStartCommand(byte[] packet) {
      super(-111, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.gameId = this.payloadReader.readString();
      this.isRematch = this.payloadReader.readBoolean();
      long deadline;
      // The conditional reads follow a fixed order: for a rematch the deadline (long), then the
      // time limit (int); otherwise only the reason string. A non-rematch packet never carries the
      // two numbers.
      if(this.isRematch) {
         deadline = this.payloadReader.readLong();
      } else {
         deadline = 0L;
      }

      this.deadline = deadline;
      int timeLimit;
      if(this.isRematch) {
         timeLimit = this.payloadReader.readInt();
      } else {
         timeLimit = 0;
      }

      this.timeLimitSeconds = timeLimit;
      String reason;
      if(this.isRematch) {
         reason = "";
      } else {
         reason = this.payloadReader.readString();
      }

      this.reason = reason;
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      Match match = AppComponents.getServices(context).getPlayService().getPlay(this.timestamp);
      // For a player (not a watcher), the round is forced to PLAYING and the pending portal action
      // is cleared before either branch runs.
      if(!match.getMatch().spectating) {
         GameController<?> controller = match.getMatch().getRoundState();
         GameController.GameState playing = GameController.GameState.PLAYING;
         TurnState.Companion companion = TurnState.Companion;
         controller.setState(playing, TurnState.DEFAULT);
         AppComponents.getServices(context).getPortalService().setPending(null);
      }

      GameRound game = match.getMatch();
      String gameId = this.gameId;
      // The status text is set before either branch, so it changes for rematches and non-rematches
      // alike.
      game.statusText = gameId;
      if(this.isRematch) {
         match.getMatch().setPhase(GamePhase.REMATCH);
         match.setState(Match.MatchState.REMATCH);
         match.getMatch().listeners.post(new UpdateBoardLambda(match));
         long now = System.currentTimeMillis();
         // The two times are now and now plus the limit in milliseconds, followed by the parsed
         // deadline. Example: 30 seconds at now=1000 gives 1000 and 31000. The multiplication is
         // done in int arithmetic, so a limit above 2147483 seconds wraps before it is widened.
         match.setStatus(new AuthStatus(false, false, null, false, false, false, now, now + this.timeLimitSeconds * 1000, this.deadline, 63));
         match.events.post(new MatchEvent(0, match));
      } else {
         // Not a rematch: the reason is kept and all times are zero. LIVE_END_MATCH is set only for
         // a watcher with a MatchMode turn time.
         match.setStatus(new AuthStatus(false, false, this.reason, false, false, false, 0L, 0L, 0L, 507));
         // No rematch: the rematch dialog shows its no-rematch view (the reason and a Close).
         match.setState(Match.MatchState.REMATCH_CANCELED);
         if(match.getMatch().spectating && match.getMatch().turnTime instanceof MatchMode) {
            GameController<?> controller = match.getMatch().getRoundState();
            GameController.GameState liveEndMatch = GameController.GameState.LIVE_END_MATCH;
            TurnState.Companion companion = TurnState.Companion;
            controller.setState(liveEndMatch, TurnState.DEFAULT);
         }

         match.events.post(new MatchEvent(1, match));
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
