package com.fenbeza.coreapp.pm.main

import app.core2.AmbientService
import app.core2.ActionRegistry
import app.notify.NotificationMessage
import app.notify.NotificationsKt.buildContentIntent
import app.notify.NotificationsKt.createChannel
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import com.gardeza.zalnovio.net.R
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
				val app = application as CoreApplication<*>
				// As NotificationPacket: an activity at least RESUMED gets an in-app message; otherwise
				// (none alive, or in the background) a notification on the messages channel (its sound),
				// whose tap opens the app with the id and url.
				if (app.activeServices.isNotEmpty() && app.get().activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
					app.get().getMessages().enqueue(message(title) {
						ActionRegistry.`routeAppUrl$default`(app.get().getRequests(), url, messageId, null, 4)
					})
				} else {
					val payload = NotificationMessage(messageId, -1L, data["url"] ?: "", title)
					val builder = NotificationCompat.Builder(this, createChannel(this)).setSmallIcon(R.drawable.notification)
						.setContentTitle(title).setContentText(notification.body).setAutoCancel(true).setCategory("msg")
					if (payload.url.isNotEmpty()) builder.setContentIntent(buildContentIntent(this, payload))
					NotificationManagerCompat.from(this).notify(messageId.toInt(), builder.build())
				}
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
