/*
 * Base holding a notification's id, url and timestamp, all fixed once constructed;
 * buildContentIntent copies the id and url into the launch intent.
 */
package app.notify;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NotificationPayload {
	public final long id;
	public final String url;
	public final long timestamp;

	public NotificationPayload(long id, String url, long timestamp, DefaultConstructorMarker defaultConstructorMarker) {
		this.id = id;
		this.url = url;
		this.timestamp = timestamp;
	}
}
