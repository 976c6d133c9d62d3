/*
 * Keeps the VK access token and posts an uploaded photo to the wall, handling VK auth errors by
 * logging out. The token is restored from the VK SDK's stored preferences at construction, and the
 * SDK's token-expiry callback also logs out; logout clears the token and dispatches the VK action
 * invoker. postToWall sends a wall-post request whose result comes back through
 * postResultReceived.
 */
package app.social.vk

import android.widget.Toast
import app.core2.executeCommand
import app.locator.getServiceLocator
import app.session2.CommandBus
import app.social.SocialProvider
import app.social.SocialsManager
import app.vk.request.WallPostRequest
import app.social.vk.command.WallPostUpload as InVkWallPostCommand
import app.social.vk.command.VkSaveToWallCommand
import com.gardeza.zalnovio.net.R
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKPreferencesKeyValueStorage
import com.vk.api.sdk.VKTokenExpiredHandler
import com.vk.api.sdk.auth.VKAccessToken
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class VkPoster(socialsManager: SocialsManager) : SocialProvider(socialsManager) {
    var accessToken: String? = null
    private val commandBus: CommandBus = socialsManager.getContext().getServiceLocator().commandBus
    private val userId: String = app.core2.AuthSession.companion.getGuestLogin(socialsManager.getContext())

    init {
        accessToken = VKAccessToken.restore(VKPreferencesKeyValueStorage(socialsManager.getContext()))?.accessToken
        VK.addTokenExpiredHandler(object : VKTokenExpiredHandler {
            override fun onTokenExpired() {
                logout()
            }
        })
    }

    fun postResultReceived(vkPostResult: InVkWallPostCommand) {
        var isLoggedOut = false
        val result = vkPostResult.result
        // A null result or any text containing "error" counts as failure; only error_code 5 leads
        // to logout, while a result that isn't a JSON object with error_code just logs the
        // exception. Each failure shows a toast through the locator's scheduler.
        if (result == null || result.contains("error")) {
            try {
                val obj = JSONTokener(result ?: "").nextValue() as JSONObject
                val code = obj.getInt("error_code")
                if(code == 5) //auth failure
                    isLoggedOut = true
            }
            catch(e: JSONException) {
                e.printStackTrace()
            }
            if(isLoggedOut) logout()
            manager.getContext().getServiceLocator().getScheduler().post {
                Toast
                    .makeText(manager.getContext(),
                        "vk: "+manager.getContext()
                            .getString(R.string.socials_post_failure),
                        Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun logout() {
        if(VK.isLoggedIn()) {
            VK.logout()
        }
        accessToken = null
        settings.remove("vk_access_token")
        manager.actionQueue.dispatch(VkActionInvoker.INSTANCE)
    }

    fun postToWall(command: VkSaveToWallCommand) {
        if(command.postId != null) {
            // Attachment text is photo, owner id, underscore, post id, then a comma and the guest
            // login, e.g. owner 12 and post "34" with login "g1" give "photo12_34,g1".
            val photoId = "photo" + command.ownerId + "_" + command.postId + "," + userId
            executeCommand(WallPostRequest(accessToken!!, null, photoId),
                this::postResultReceived)
        } else {
            Toast
                .makeText(manager.getContext(),
                    "vk: "+manager.getContext()
                        .getString(R.string.socials_post_failure),
                    Toast.LENGTH_SHORT)
                .show()
            // A save response without an id is shown as failure and ends the VK session.
            logout()
        }
    }

    override fun toString(): String {
        return super.toString()
    }
}
