/*
 * Builds the pieces a notification needs: a channel and a tap intent. createChannel registers a
 * channel with a sound from the app's raw resources on API 26 and later and returns its id.
 * buildContentIntent turns a payload into a PendingIntent that opens the app's launcher activity,
 * with the payload's id and url as extras, behind a back stack of its declared parent activities.
 * getChannelId and createContentIntent just pass through to those two.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.gardeza.zalnovio.net.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsKt {

    public static final PendingIntent buildContentIntent(Context context, NotificationPayload notificationPayload) {
        PendingIntent pendingIntent;
        // Fails with a null check when the package has no launcher activity.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intrinsics.checkNotNull(launchIntentForPackage);
        Intrinsics.checkNotNullExpressionValue(launchIntentForPackage, "context.packageManager.g\u2026ge(context.packageName)!!");
        launchIntentForPackage.putExtra("id", notificationPayload.id);
        launchIntentForPackage.putExtra("url", notificationPayload.url);
        Context applicationContext = context.getApplicationContext();
        ArrayList arrayList = new ArrayList();
        ComponentName component = launchIntentForPackage.getComponent();
        int size = arrayList.size();
        try {
            // Each ancestor is inserted at index size, which was read once before the loop and
            // stays 0, so each newer ancestor goes in front. With launcher L, parent P and
            // grandparent G the list becomes [P], then [G, P], then [G, P, L] after the next add.
            // The walk stops when no parent is declared.
            for (Intent parentIntent = androidx.core.app.NavUtils.getParentActivityIntent(applicationContext, component); parentIntent != null; parentIntent = androidx.core.app.NavUtils.getParentActivityIntent(applicationContext, parentIntent.getComponent())) {
                arrayList.add(size, parentIntent);
            }
            arrayList.add(launchIntentForPackage);
            if (!arrayList.isEmpty()) {
                Object[] array = arrayList.toArray(new Intent[arrayList.size()]);
                Intent[] intentArr = (Intent[]) array;
                // Only the root of the stack gets the extra flags, and on a copy, so the intent
                // object in the list is left unchanged.
                intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
                // Both branches pass the same request code and flags; the API 16 and later
                // overload also takes a null options bundle.
                if (Build.VERSION.SDK_INT >= 16) {
                    pendingIntent = PendingIntent.getActivities(applicationContext, 0, intentArr, 134217728 | PendingIntent.FLAG_IMMUTABLE, null);
                } else {
                    pendingIntent = PendingIntent.getActivities(applicationContext, 0, intentArr, 134217728 | PendingIntent.FLAG_IMMUTABLE);
                }
                Intrinsics.checkNotNull(pendingIntent);
                Intrinsics.checkNotNullExpressionValue(pendingIntent, "androidx.core.app.TaskSt\u2026_CURRENT)!!\n            }");
                return pendingIntent;
            }
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final String createChannel(Context context) {
        NotificationChannel notificationChannel;
        Object obj;
        Object systemService;
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT >= 26) {
            String stringPlus = Intrinsics.stringPlus(context.getString(R.string.app_name), " messages");
            // Callers get this same constant back as the channel id.
            notificationChannel = new NotificationChannel("mpc_notifications", stringPlus, 3);
            notificationChannel.setLightColor(-16776961);
            notificationChannel.setLockscreenVisibility(0);
            // A failure while building or setting the sound is printed and ignored, so the channel
            // is still registered, only without the custom sound.
            try {
                notificationChannel.setSound(Uri.parse(Intrinsics.stringPlus("android.resource://", context.getPackageName()) + '/' + R.raw.message), new AudioAttributes.Builder().setContentType(4).setUsage(5).build());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            obj = androidx.core.content.ContextCompat.getSystemService(context, NotificationManager.class);
            Intrinsics.checkNotNull(obj);
            ((NotificationManager) obj).createNotificationChannel(notificationChannel);
            systemService = "mpc_notifications";
        } else {
            // Below API 26 there are no channels, so nothing is created and an empty id comes
            // back.
            systemService = "";
        }
        return (String) systemService;
    }

    /**
     * Calls createChannel each time, so on API 26 and later the channel is registered again on
     * every call.
     */
    public static final String getChannelId(Context context) {
        return createChannel(context);
    }

    public static final PendingIntent createContentIntent(Context context, NotificationPayload notificationPayload) {
        return buildContentIntent(context, notificationPayload);
    }
}
