/*
 * Parses an optional flag and a nickname. On attach it dispatches a SetScoreLambda carrying this
 * command for the round found by the timestamp.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import game.session.GameRound;
import app.game.command.SetScoreLambda;
import app.platform.android.di.AppComponents;

public final class ProfileUpdateCommand extends Command {
   public final String nickname;
   public final Boolean optionalFlag;

   public ProfileUpdateCommand(byte[] packet) {
      super(-110, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      Boolean flag;
      // The flag is encoded as a presence boolean followed by the value. When absent it is null,
      // so optionalFlag has three states: null, false and true.
      if(this.payloadReader.readBoolean()) {
         flag = Boolean.valueOf(this.payloadReader.readBoolean());
      } else {
         flag = null;
      }

      this.optionalFlag = flag;
      // The nickname follows the flag bytes, whether one or two booleans were read.
      this.nickname = this.payloadReader.readString();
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
      // Dispatch hands the whole command to the lambda, so listeners read the nickname and flag
      // from it.
      game.listeners.dispatch(new SetScoreLambda(game, this));
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
