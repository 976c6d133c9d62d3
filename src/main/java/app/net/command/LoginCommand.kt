/*
 * Decodes a login reply from the packet payload into a LoginResult and, when attached to a
 * context, queues a follow-up command on the services' command bus. Parsing runs in the
 * constructor, so loginInfo is fixed before attach can run.
 */
package app.net.command

import android.content.Context
import app.zalnovio.state.GameSyncRequest
import app.connection.BaseMessage
import app.net.auth.LoginCancelled
import app.net.auth.LoginError
import app.net.auth.LoginResult
import app.net.auth.LoginSuccess
import app.platform.android.di.AppComponents
import net.sytatec.LoginFailureCommand

abstract class LoginCommand(
    type: Int,
    packet: ByteArray
) : BaseMessage(type, packet) {
  val loginInfo: LoginResult

  init {
    val packetReader = payloadReader
    // Payload order: if the first boolean is true, a second boolean picks success (username, then
    // login data) or cancellation. If it is false, an error follows with a boolean and a message
    // string. Reads must keep this order.
    loginInfo = when {
      packetReader.readBoolean() -> {
        if (packetReader.readBoolean()) {
          val username = packetReader.readString()
          LoginSuccess(AppComponents.readLoginInfo(packetReader, username))
        } else {
          LoginCancelled()
        }
      }
      else -> {
        val success = packetReader.readBoolean()
        LoginError(success, packetReader.readString())
      }
    }
  }

  final override fun attach(context: Context) {
    // When requiresAuth is true, the casts assume a LoginSuccess carrying a GameSyncRequest. Any
    // other result goes to LoginFailureCommand.
    if (loginInfo.requiresAuth) {
      AppComponents.getServices(context)
          .commandBus.queueCommand(
              LoginSuccessCommand((loginInfo as LoginSuccess).loginInfo as GameSyncRequest)
          )
    } else {
      AppComponents.getServices(context).commandBus.queueCommand(LoginFailureCommand(loginInfo))
    }
  }

  override fun toString(): String {
    return super.toString()
  }

}
