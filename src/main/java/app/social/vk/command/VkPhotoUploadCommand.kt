/*
 * Holds the VK photo upload response: on status 200, attach reads server, photo and hash from the
 * JSON body; when that parse fails and the body carries error_code 5, it queues a
 * VkAuthErrorCommand on the command bus, which the command handler turns into a VK logout. Other
 * failures leave the fields empty.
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

class VkPhotoUploadCommand : HttpCommand(CommandId.VK_POST_PHOTO, true) {
    var serverUrl: String = ""
    var photo: String = ""
    var hash: String = ""

    override fun attach(context: Context) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            var isFixed = false
            try {
                val response = responseText
                // A null responseText is parsed as the empty string, which makes JSONTokener throw
                // JSONException and sends control to the error branch.
                val obj = JSONTokener(response ?: "").nextValue() as JSONObject
                serverUrl = obj.getString("server")
                photo = obj.getString("photo")
                hash = obj.getString("hash")
            } catch (e: JSONException) {
                // assume error
                try {
                    val obj = JSONTokener(responseText ?: "").nextValue() as JSONObject
                    val code = obj.getInt("error_code")
                    if(code == 5) //auth failure
                        isFixed = true
                } catch (e: Exception) {
                    //nothing to do really - we will not fix this
                }
                if(isFixed) {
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
