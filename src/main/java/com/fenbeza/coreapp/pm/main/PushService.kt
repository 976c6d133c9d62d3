package com.fenbeza.coreapp.pm.main

import app.core2.AmbientService
import app.core2.ActionRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.BaseApplication as CoreApplication

class PushService : FirebaseMessagingService() {

	override fun onMessageReceived(message: RemoteMessage) {
		val data = message.data
		// Messages without a notification block or without a title are dropped.
		message.notification?.let { notification ->
			notification.title?.let { title ->
				val messageId = (data["id"] as String?)?.toLong() ?: 0L
				// Ensures one "app/" prefix; a missing url becomes an empty route.
				var url = (data["url"] as String?)?.let { url ->
					if (url.startsWith("app/")) url else "app/" + url
				} ?: ""
				(application as CoreApplication<*>).get().getMessages().enqueue(message(title) {
					ActionRegistry.`routeAppUrl$default`((application as CoreApplication<*>).get().getRequests(), url, messageId, null, 4)
				})
			}
		}
	}

	override fun onNewToken(token: String) {
		val sp = getSharedPreferences("settings_guest", 0)
		sp.edit().putString("mpc.fb_t", token).apply()
	}
}

/** An in-app message with the given text and tap action, at the default priority and duration. */
private fun message(text: CharSequence, action: () -> Unit) = AmbientService.Message(-1, text, -1L, action, 0)
