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
import app.core.text.RichText;
import app.core2.AmbientService;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class NotificationPacket extends BaseMessage {
    public final Announcement info;

    public NotificationPacket(@NotNull byte[] packet) {
        // The id 85 must match the one PacketRegistry maps to CheckOptionFactory.
        super(85, packet);

        // Java evaluates arguments left to right, so the wire order is a var-long then two
        // strings; reordering these reads breaks parsing.
        info = new Announcement(payloadReader.readVarLong(), payloadReader.readString(), payloadReader.readString());
    }

    @Override public String toString() {
        return super.toString();
    }

    @Override public void attach(@NotNull Context context) {
        final StoreHolder storeHolder = new StoreHolder(context);
        final Announcement info = this.info;

        x.o.m lifecycle = ServiceLocatorKt.getServiceLocator(storeHolder.context).activity.lifecycle;
        // An activity at least RESUMED gets an in-app message; otherwise a system notification is
        // posted.
        boolean isClientActive = lifecycle.c.compareTo(x.o.f_2.b.RESUMED) >= 0;
        if (isClientActive) {
            String text = info.text;
            Context serviceCtx = storeHolder.settings.context;
            CharSequence textFormatted = new RichText(text, Color.WHITE, serviceCtx).getFormattedText();
            // A non-empty actionUrl adds an OpenStoreAction and passes 10000L where the plain
            // message passes 0L.
            if (info.actionUrl.length() > 0) {
                String actionUrl = info.actionUrl;
                long timestamp = info.timestamp;
                AmbientService settings = storeHolder.settings;
                OpenStoreAction action = new OpenStoreAction(storeHolder, timestamp, actionUrl);
                settings.enqueue(new AmbientService.Message(0, textFormatted, 10000L, action, 1));
            } else {
                AmbientService settings = storeHolder.settings;
                settings.enqueue(new AmbientService.Message(0, textFormatted, 0L, null, 13));
            }
        } else {
            String text = info.text;
            Context serviceCtx = storeHolder.settings.context;
            // Formatted in black here, unlike the white used for the in-app message.
            CharSequence notificationText = new RichText(text, Color.BLACK, serviceCtx).getFormattedText();
            Context storeCtx = storeHolder.context;
            Object lock = new Object();
            ArrayList<NotificationMessage> pending = new ArrayList<>();
            NotificationMessage message = new NotificationMessage(info.timestamp, -1L, info.actionUrl, notificationText);
            int sdkInt = Build.VERSION.SDK_INT;

            String channelId = NotificationsKt.getChannelId(storeCtx);
            Context applicationContext = storeCtx.getApplicationContext();
            x.j.b.m builder = new x.j.b.m(applicationContext, channelId);
            builder.t.icon = R.drawable.notification;
            // Below API 21 the app name is the title; newer versions use the new-message string.
            if (sdkInt < 21) {
                builder.e(storeCtx.getString(R.string.app_name));
                builder.d(message.text);
            } else {
                builder.e(storeCtx.getString(R.string.pull_new_message));
                builder.d(message.text);
            }
            // Newer systems take the sound from the notification channel
            if (sdkInt < 26) {
                builder.h(Uri.parse(new StringBuilder().append("android.resource").append("://")
                        .append(storeCtx.getPackageName()).append('/')
                        .append(R.raw.notification_sound).toString()));
            }
            builder.c(true);
            x.j.b.l style = new x.j.b.l();
            style.b(message.text);
            builder.i(style);
            builder.m = "msg";
            builder.g(Color.rgb(67, 177, 8), 700, 700);
            // The tap intent is set only for a non-empty actionUrl.
            if (message.actionUrl.length() > 0) {
                builder.f = NotificationsKt.createContentIntent(storeCtx, message);
            }
            Notification notification = builder.a();
            NotificationManager manager = (NotificationManager) x.j.c.a.c(storeCtx, NotificationManager.class);
            // The id is cast to int, keeping only its low 32 bits; a notification with the same id
            // replaces the earlier one.
            manager.notify((int) message.id, notification);
            if (message.timerId != -1L) {
                synchronized (lock) {
                    pending.add(message);
                }
            }
        }
    }
}
