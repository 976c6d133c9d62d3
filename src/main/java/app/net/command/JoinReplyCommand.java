/*
 * Decodes a join reply into an ActionResult and applies it to the lobby's join controller. On
 * success the controller moves to one of two unjoined states. On failure it gets the error text.
 */
package app.net.command;

import android.content.Context;
import app.zalnovio.state.ActionResult;
import app.connection.BaseMessage;
import app.game.join.JoinController;
import app.platform.android.di.AppComponents;

public final class JoinReplyCommand extends BaseMessage {
  public final ActionResult reply;

  public JoinReplyCommand(byte[] packet) {
    super(-123, packet);
    long id = payloadReader.readVarLong();
    boolean success = payloadReader.readBoolean();
    // The error string is on the wire only when success is false; a successful reply reads nothing
    // more and gets an empty string.
    reply = new ActionResult(id, success, success ? "" : payloadReader.readString());
  }

  @Override public void attach(Context context) {
    JoinController controller = AppComponents.from(context).getLobbyHolder().getGameView().getController();
    ActionResult reply = this.reply;
    // A successful reply that finds the join state at ordinal 7 also resets the controller; any
    // other state only changes to the expiration state.
    if (reply.isSuccess) {
      // The join state at ordinal 7 unjoins and resets; any other expires
      if (controller.state.getValue().ordinal() != 7) {
        controller.state.setValue(JoinController.JoinState.UNJOINED_BY_EXPIRATION);
      } else {
        controller.state.setValue(JoinController.JoinState.UNJOINED);
        controller.reset();
      }
    } else {
      // The false flag is passed unchanged to failJoin along with the server's text.
      controller.failJoin(reply.errorText, false);
    }
  }
}
