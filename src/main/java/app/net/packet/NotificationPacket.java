/*
 * Decodes an announcement message with id 85 and shows it either inside the running app or as a
 * system notification. The constructor reads the payload into an Announcement, and attach later
 * picks the route from the activity lifecycle. When the activity is resumed, the parsed markup
 * goes into the AmbientService queue. Otherwise a NotificationCompat notification is built and
 * posted through NotificationManager.
 */
package app.net.packet;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.gardeza.zalnovio.net.R;

import app.link.OpenStoreAction;
import app.link.StoreHolder;
import app.notify.NotificationMessage;
import app.notify.NotificationsKt;
import app.locator.ServiceLocatorKt;
import app.connection.BaseMessage;
import app.net.auth.Announcement;
import app.render.MarkupParser;
import app.core2.AmbientService;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class NotificationPacket extends BaseMessage {
    public final Announcement info;

    public NotificationPacket(@NotNull byte[] packet) {
        super(85, packet);

        // The reads follow the payload order: a variable-length long first, then two strings.
        info = new Announcement(payloadReader.readVarLong(), payloadReader.readString(), payloadReader.readString());
    }

    @Override public String toString() {
        return super.toString();
    }

    @Override public void attach(@NotNull Context context) {
        final StoreHolder storeHolder = new StoreHolder(context);
        final Announcement info = this.info;

        // The lifecycle comes from the activity held by the service locator, not from the context
        // passed to attach.
        androidx.lifecycle.Lifecycle lifecycle = ServiceLocatorKt.getServiceLocator(storeHolder.context).activity.getLifecycle();
        // RESUMED is the last Lifecycle.State, so this is true only while the activity is resumed;
        // any earlier state falls through to the system notification.
        boolean isClientActive = lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0;
        if (isClientActive) {
            String text = info.text;
            Context serviceCtx = storeHolder.ambientService.context;
            // The in-app message parses the text in white, while the system notification below
            // parses the same text in black.
            CharSequence textFormatted = new MarkupParser(text, Color.WHITE, serviceCtx).parse();
            // With an action URL, the queued message carries an OpenStoreAction and 10000 as its
            // third argument. Without one, it gets no action and 0.
            if (info.actionUrl.length() > 0) {
                String actionUrl = info.actionUrl;
                long timestamp = info.timestamp;
                AmbientService settings = storeHolder.ambientService;
                OpenStoreAction action = new OpenStoreAction(storeHolder, timestamp, actionUrl);
                settings.enqueue(new AmbientService.Message(0, textFormatted, 10000L, action, 1));
            } else {
                AmbientService settings = storeHolder.ambientService;
                settings.enqueue(new AmbientService.Message(0, textFormatted, 0L, null, 13));
            }
        } else {
            String text = info.text;
            Context serviceCtx = storeHolder.ambientService.context;
            CharSequence notificationText = new MarkupParser(text, Color.BLACK, serviceCtx).parse();
            Context storeCtx = storeHolder.context;
            Object lock = new Object();
            ArrayList<NotificationMessage> pending = new ArrayList<>();
            NotificationMessage message = new NotificationMessage(info.timestamp, -1L, info.actionUrl, notificationText);
            int sdkInt = Build.VERSION.SDK_INT;

            String channelId = NotificationsKt.createChannel(storeCtx);
            Context applicationContext = storeCtx.getApplicationContext();
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(applicationContext, channelId);
            builder.setSmallIcon(R.drawable.notification);
            // Below API 21 the title is the app name; from 21 on it is the pull_new_message
            // string, and the body text is the same either way.
            if (sdkInt < 21) {
                builder.setContentTitle(storeCtx.getString(R.string.app_name));
                builder.setContentText(message.text);
            } else {
                builder.setContentTitle(storeCtx.getString(R.string.pull_new_message));
                builder.setContentText(message.text);
            }
            // Newer systems take the sound from the notification channel
            if (sdkInt < 26) {
                // Builds an android.resource URI of the form package name, slash, resource id,
                // which points at the bundled sound.
                builder.setSound(Uri.parse(new StringBuilder().append("android.resource").append("://")
                        .append(storeCtx.getPackageName()).append('/')
                        .append(R.raw.notification_sound).toString()));
            }
            builder.setAutoCancel(true);
            androidx.core.app.NotificationCompat.BigTextStyle style = new androidx.core.app.NotificationCompat.BigTextStyle();
            style.bigText(message.text);
            builder.setStyle(style);
            builder.setCategory("msg");
            // Requests the LED in the given color, blinking 700 ms on and 700 ms off, on devices
            // that support it.
            builder.setLights(Color.rgb(67, 177, 8), 700, 700);
            // An empty URL leaves the notification without a content intent.
            if (message.url.length() > 0) {
                builder.setContentIntent(NotificationsKt.buildContentIntent(storeCtx, message));
            }
            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) androidx.core.content.ContextCompat.getSystemService(storeCtx, NotificationManager.class);
            // The long id is narrowed to int, which keeps its low 32 bits; posting again with the
            // same int id replaces the earlier notification.
            manager.notify((int) message.id, notification);
            if (message.timestamp != -1L) {
                synchronized (lock) {
                    pending.add(message);
                }
            }
        }
    }
}
