/*
 * Downloads a connection plan from a link and turns the response text into a signature-checked
 * plan.
 */
package app.net

import app.core2.executeCommand
import app.network.command.CommandSender
import app.network.command.fixed.ConnectionPlanCommand
import app.network.command.url.ConnectionPlanUrlCommand
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

suspend fun loadConnectionPlan(scope: CoroutineScope, linkUrl:String): ConnectionPlan {
    // suspendCoroutine hands the continuation to CommandSender, so this coroutine stays suspended
    // until that continuation is resumed with the ConnectionPlanCommand result.
    val callback = suspendCoroutine<ConnectionPlanCommand> {
        val connectionPlanUrlCommand= ConnectionPlanUrlCommand(linkUrl)
        executeCommand(connectionPlanUrlCommand, CommandSender(it) as (ConnectionPlanCommand) -> Unit)
    }
    // A transport error or missing body gives EMPTY; otherwise the text is parsed as signed, so a
    // bad signature also yields EMPTY.
    return  if(callback.errorMessage != null || callback.responseText == null) {
        ConnectionPlan.EMPTY
    }
    else {
        ConnectionPlan.parse(callback.responseText!!,true)
    }
}
