/*
 * Holds the VK save-photo response: on status 200, attach takes the first element of the response
 * array and reads its id and owner_id; if that parse fails and the body has error_code 5, a
 * VkAuthErrorCommand is queued on the command bus. postId staying null is what VkPoster.postToWall
 * treats as failure.
 */
package app.social.vk.command

import android.content.Context
import app.locator.getServiceLocator
import app.network.command.CommandId
import app.network.command.HttpCommand
import app.network.command.fixed.VkAuthErrorCommand
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.net.HttpURLConnection

class VkSaveToWallCommand : HttpCommand(CommandId.VK_SAVE_TO_WALL, true) {
    var postId: String? = null
    var ownerId: Long? = null

    override fun attach(context: Context) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            var isFixed = false
            try {
                val arr = JSONTokener(responseText ?: "").nextValue() as JSONObject
                // Expects a body like {"response":[{"id":..,"owner_id":..}]}; getString on id also
                // accepts a numeric id, e.g. 34 becomes "34".
                val data = ((arr.getJSONArray("response")).get(0)) as JSONObject
                postId = data.getString("id")
                ownerId = data.getLong("owner_id")
            } catch (e: JSONException) {
                // assume error
                try {
                    val arr = JSONTokener(responseText ?: "").nextValue() as JSONObject
                    val code = arr.getInt("error_code")
                    if (code == 5) //auth failure
                        isFixed = true
                } catch (e: Exception) {
                    //nothing to do really - we will not fix this
                }
                if (isFixed) {
                    val fix = VkAuthErrorCommand()
                    val locator = context.getServiceLocator()
                    locator.commandBus.queueCommand(fix)
                }
            }
        }
    }

    override fun toString(): String {
        return super.toString()
    }
}
