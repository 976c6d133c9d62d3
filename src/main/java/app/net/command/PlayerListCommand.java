/*
 * Handles a player-list message for the play named by its timestamp. attach scans every play for
 * one whose playId or nextPlayId equals the timestamp. When none matches and the join controller
 * is JOINED, JOINED_AND_READY_FOR_PLAY or UNJOIN_FAILED, it sets the controller to PLAY and resets
 * it. In every case it then asks the play service to wait for that play with a no-op action.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.game.join.JoinController;
import app.game.join.JoinControllerOwner;
import game.session.Match;
import app.game.service.NoOpPlayAction;
import app.game.service.PlayService;
import app.ui.IndexedIterator;
import app.platform.android.di.AppComponents;
import java.util.Iterator;

public final class PlayerListCommand extends Command {
   public PlayerListCommand(byte[] packet) {
      super(-122, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      PlayService playService = AppComponents.getServices(context).getPlayService();
      JoinControllerOwner owner = AppComponents.getServices(context).getLobbyHolder().getGameView();
      Intrinsics.checkNotNullParameter(this, "command");
      Iterator<Match> iterator = playService.iterator();
      boolean found = false;
      // The scan does not stop early; a play matches when either its playId or its nextPlayId
      // equals the timestamp.
      while(true) {
         // The cast requires the play service's iterator to be an IndexedIterator; any other type
         // throws ClassCastException.
         IndexedIterator indexed = (IndexedIterator)iterator;
         if(!indexed.hasNext()) {
            break;
         }

         Match match = (Match)indexed.next();
         long playId = match.getMatch().playId;
         long timestamp = this.timestamp;
         if(playId == timestamp) {
            found = true;
         }

         if(match.nextPlayId == timestamp) {
            found = true;
         }
      }

      // Example: with timestamp 42 and no play whose playId or nextPlayId is 42, found stays false
      // and this branch runs.
      if(!found) {
         JoinController controller = owner.getController();
         if((JoinController.JoinState)controller.state.getValue() == JoinController.JoinState.JOINED
               || (JoinController.JoinState)controller.state.getValue() == JoinController.JoinState.JOINED_AND_READY_FOR_PLAY
               || (JoinController.JoinState)controller.state.getValue() == JoinController.JoinState.UNJOIN_FAILED) {
            // PLAY is set before reset() is called. Any other join state leaves the controller as
            // it is.
            controller.state.setValue(JoinController.JoinState.PLAY);
            controller.reset();
         }
      }

      long timestamp = this.timestamp;
      kotlin.reflect.KProperty[] properties = PlayService.properties;
      // This runs whether or not a matching play was found.
      playService.waitForPlay(timestamp, NoOpPlayAction.INSTANCE);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
