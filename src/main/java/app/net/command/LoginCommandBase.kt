/*
 * Handles a social login whose result the parent class parses, reading login data through the
 * shared AppComponents reader.
 */
package app.net.command

import android.content.Context
import app.zalnovio.state.GameSyncRequest
import app.connection.PacketReader
import app.net.auth.LoginInfo
import app.net.auth.LoginSuccess
import app.platform.android.di.AppComponents
import net.sytatec.SocialLoginCommand

abstract class LoginCommandBase(type: Int, bytes: ByteArray) : SocialLoginCommand(type, bytes) {

  /**
   * Unlike LoginCommand, nothing is queued when no auth is required.
   */
  override fun attach(context: Context) {
    if (socialAuthResult.requiresAuth) {
      AppComponents.getServices(context)
          .commandBus.queueCommand(
              LoginSuccessCommand((socialAuthResult as LoginSuccess).loginInfo as GameSyncRequest)
          )
    }
  }

  /**
   * Override that supplies the login data for the given username.
   */
  override fun createAuthResult(reader: PacketReader, username: String): LoginInfo =
      AppComponents.readLoginInfo(reader, username)
}
