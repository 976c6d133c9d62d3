package com.fenbeza.core.net

import android.content.Context
import app.connection.BaseMessage
import app.connection.BaseRequest
import app.core2.Provider
import app.session2.SessionServices

/**
 * Sends one request and hands its answer to the callback: the value responseGetter takes from the
 * first command of the given class that carries one (null values are not answers). Later commands
 * of that class are ignored.
 */
class ServerRequest<C : BaseMessage, T : BaseRequest, V : Any>(
    context: Context,
    request: T,
    clazz: Class<C>,
    responseGetter: (C) -> V?,
    callback: (T, V) -> Unit
) {
    private var answered = false

    init {
        // The application provides the services of the running activity, session services among them.
        val services = (context.applicationContext as Provider<*>).get() as SessionServices
        val commandBus = services.commandBus
        lateinit var handler: (C) -> Unit
        handler = { command ->
            val value = responseGetter(command)
            if (!answered && value != null) {
                answered = true
                // The answer is in, so the handler leaves the bus with the request and callback it holds.
                commandBus.unsubscribe(handler)
                callback(request, value)
            }
        }
        commandBus.subscribe(clazz, handler)
        commandBus.sendPacket(request)
    }
}
