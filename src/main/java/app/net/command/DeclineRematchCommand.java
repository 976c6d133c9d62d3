/*
 * Applies a rematch decline to the match found by its timestamp. It replaces the match status and
 * posts a ResumeEvent whose first argument tells which branch ran.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.model.AuthStatus;
import game.session.Match;
import app.platform.android.di.AppComponents;
import unnamed.ResumeEvent;

public final class DeclineRematchCommand extends Command {
   public final boolean isAccepted;

   public DeclineRematchCommand(byte[] packet) {
      super(-108, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.isAccepted = this.payloadReader.readBoolean();
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      Match match = AppComponents.getServices(context).getPlayService().getPlay(this.timestamp);
      boolean fromLocalPlayer;
      // fromLocalPlayer is true when the bottom player's enabled flag equals isAccepted. For
      // example, both true gives the first branch.
      if(match.getMatch().bottomPlayer.enabled == this.isAccepted) {
         fromLocalPlayer = true;
      } else {
         fromLocalPlayer = false;
      }

      if(fromLocalPlayer) {
         AuthStatus status = match.settings;
         // The new status has its first flag true, an empty string, and premium, banned and the
         // three times copied from the old status.
         match.setStatus(new AuthStatus(true, false, "", false, status.premium, status.banned, status.lastSeenAt, status.createdAt, status.expiresAt));
         match.events.post(new ResumeEvent(0, match));
      } else {
         // Otherwise only the ban state is set to false through withBanState, and the event
         // carries 1 instead of 0.
         match.setStatus(match.settings.withBanState(false));
         match.events.post(new ResumeEvent(1, match));
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
