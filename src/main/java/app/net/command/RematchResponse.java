/*
 * Applies a reply to a rematch offer to the match found by the timestamp. The match must be in
 * REMATCH or REMATCH_WAIT_RESPONSE, or attach throws IllegalStateException. The new status and the
 * RematchEvent code depend on whether wasRematch equals the bottom player's enabled flag, and on
 * accepted.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.model.AuthStatus;
import game.session.Match;
import app.platform.android.di.AppComponents;
import unnamed.RematchEvent;

public final class RematchResponse extends Command {
   public final boolean wasRematch;
   public final boolean accepted;
   public final String message;
   public final boolean retry;

   public RematchResponse(byte[] packet) {
      super(-109, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.wasRematch = this.payloadReader.readBoolean();
      this.accepted = this.payloadReader.readBoolean();
      String message;
      // When accepted is true, no message or retry bytes follow; the two fields default to an
      // empty string and false.
      if(this.accepted) {
         message = "";
      } else {
         message = this.payloadReader.readString();
      }

      this.message = message;
      boolean retry;
      if(this.accepted) {
         retry = false;
      } else {
         retry = this.payloadReader.readBoolean();
      }

      this.retry = retry;
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      Match match = AppComponents.getServices(context).getPlayService().getPlay(this.timestamp);
      Match.MatchState state = match.state;
      boolean inRematch;
      if(state != Match.MatchState.REMATCH && state != Match.MatchState.REMATCH_WAIT_RESPONSE) {
         inRematch = false;
      } else {
         inRematch = true;
      }

      if(!inRematch) {
         throw new IllegalStateException("Check failed.".toString());
      } else if(this.wasRematch == match.getMatch().bottomPlayer.enabled) {
         if(this.accepted) {
            AuthStatus status = match.settings;
            match.setStatus(new AuthStatus(true, true, "", false, status.premium, status.banned, status.lastSeenAt, status.createdAt, status.expiresAt));
            match.events.post(new RematchEvent(0, match));
         } else {
            match.setStatus(match.settings.withMeFailure(this.message, this.retry));
            match.events.post(new RematchEvent(1, match));
         }
      } else {
         // On the other side only an acceptance is valid; a refusal throws
         // IllegalArgumentException before any status change.
         if(!this.accepted) {
            throw new IllegalArgumentException("Failed requirement.".toString());
         }

         // An acceptance sets the ban state to true and posts event 2.
         match.setStatus(match.settings.withBanState(true));
         match.events.post(new RematchEvent(2, match));
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
