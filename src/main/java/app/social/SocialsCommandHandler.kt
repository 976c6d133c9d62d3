/*
 * Reacts to a finished network command by its concrete type, routing each social result to the
 * Facebook, VK or Twitter poster held by SocialsManager. Invoked as a function, it shows failure
 * toasts, clears or refreshes VK login state, chains the VK photo upload into a save-photo
 * request, and starts a Twitter token fetch on its own thread; command types not listed fall
 * through the when with no effect.
 */
package app.social

import android.widget.Toast
import app.core2.executeCommand
import app.network.command.HttpCommand
import app.network.command.fixed.FacebookWallPostCommand
import app.network.command.fixed.InternalCommand
import app.network.command.fixed.UnknownCommand as TwitterAuthCommand
import app.network.command.fixed.VkAuthErrorCommand
import app.network.command.fixed.PlaceholderCommand as VkTokenResetCommand
import app.social.twitter.TwitterTokenFetcher
import app.social.vk.VkPhotoSavedHandler
import app.social.vk.VkActionInvoker
import app.social.facebook.FacebookActionInvoker
import app.vk.request.SavePhotoRequest
import app.social.vk.command.WallPostUpload as InVkWallPostCommand
import app.social.vk.command.VkPhotoUploadCommand
import app.social.vk.command.VkSaveToWallCommand
import com.gardeza.zalnovio.net.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlin.concurrent.thread

class SocialsCommandHandler(
    private val socialsManager: SocialsManager,
    private val command: HttpCommand
) : () -> Unit {
    override fun invoke() {
        when (command) {
            is InternalCommand ->
                socialsManager.fbPoster.manager.actionQueue.dispatch(FacebookActionInvoker.INSTANCE)
            is FacebookWallPostCommand -> {
                val provider = socialsManager.fbPoster
                // Any status other than 200 reports failure with the code appended, e.g. 403 gives
                // "fb: " plus the failure text plus " 403"; a 200 does nothing more.
                if (command.responseCode != HttpURLConnection.HTTP_OK)
                    Toast
                        .makeText(provider.manager.getContext(),
                            "fb: " + provider.manager.getContext()
                                .resources.getString(R.string.socials_post_failure) + " " + command.responseCode,
                            Toast.LENGTH_SHORT)
                        .show()
            }
            is InVkWallPostCommand -> {
                val provider = socialsManager.vkPoster
                provider.postResultReceived(command)
            }
            is VkTokenResetCommand -> {
                val provider = socialsManager.vkPoster
                // Clears the token both in memory and in the saved settings, then dispatches the
                // VK action invoker to the poster's action queue.
                provider.accessToken = null
                provider.settings.putString("vk_access_token", null)
                provider.manager.actionQueue.dispatch(VkActionInvoker.INSTANCE)
            }
            is VkAuthErrorCommand ->
                socialsManager.vkPoster.logout()
            is TwitterAuthCommand -> {
                val provider = socialsManager.twPoster
                val uri: String? = null
                var code: String? = null
                try {
                    val url = URL(uri!!.replace("http", "http"))
                    val query = url.query
                    for (pair in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
                        val parts = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        if (URLDecoder.decode(parts[0], "UTF-8") == "oauth_verifier") {
                            code = URLDecoder.decode(parts[1], "UTF-8")
                            break
                        }
                    }
                } catch (e: Throwable) {
                    // go on without a verifier
                }

                // The fetch runs on a separate thread named TwitterAT, receiving the poster, the
                // verifier (null when none was found) and the command.
                thread(name = "TwitterAT", block = TwitterTokenFetcher(provider, code, command))
            }
            is VkPhotoUploadCommand -> {
                val provider = socialsManager.vkPoster
                // The hash stays empty unless attach parsed an upload response with status 200, so
                // an empty hash is treated as a failed upload.
                if(command.hash.length > 0) {
                    // Saving the photo needs a VK token (the !! throws when accessToken is null);
                    // its result arrives as a VkSaveToWallCommand handled by VkPhotoSavedHandler.
                    executeCommand(SavePhotoRequest(provider.accessToken!!, command.serverUrl, command.photo, command.hash), VkPhotoSavedHandler(provider) as (VkSaveToWallCommand) -> Unit)
                } else {
                    Toast
                        .makeText(provider.manager.getContext(),
                            "vk: "+provider.manager.getContext().getString(R.string.socials_post_failure),
                            Toast.LENGTH_SHORT)
                        .show()
                    // A failed upload also logs the VK poster out.
                    provider.logout()
                }
            }
            is VkSaveToWallCommand -> {
                val provider = socialsManager.vkPoster
                provider.postToWall(command)
            }
        }
    }
}
