package com.fenbeza.coreapp.pm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lobby.LobbyRun;
import app.lobby.casual.CasualLobbyFragment;

import com.fenbeza.coreapp.fragments.AppMessageFragment;
import com.gardeza.zalnovio.net.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /** A push message as Firebase hands it over: a notification block with a title, and the data id and url. */
    private static RemoteMessage push(String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", "Open the store");
        bundle.putString("id", id);
        bundle.putString("url", "np_market");
        return new RemoteMessage(bundle);
    }

    // With no screen of the program in front, a push message becomes a notification on the
    // messages channel, whose sound is the app's message sound; its tap opens the launcher with
    // the message's id and url.
    @Test
    public void aPushWithoutTheProgramInFrontPostsANotification() {
        Robolectric.setupService(PushService.class).onMessageReceived(push("5", "Your bonus"));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getNotification(5);
        assertEquals("mpc_notifications", posted.getChannelId());
        assertEquals("Your bonus", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(manager.getNotificationChannel("mpc_notifications").getSound().toString().endsWith("/" + R.raw.message));
        Intent[] tap = shadowOf(posted.contentIntent).getSavedIntents();
        assertEquals("np_market", tap[tap.length - 1].getStringExtra("url"));
        assertEquals(5L, tap[tap.length - 1].getLongExtra("id", 0));
    }

    // A push message that comes while the splash is in front waits in AmbientService (no message
    // screen listens yet); once the main screen is up, AppMessageFragment shows it, and its button
    // follows the message's link (app/np_market: the store's page, asked with its empty product list).
    @Test
    public void aPushOnTheSplashShowsAsAnInAppMessageOnceTheMainScreenIsUp() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.launch();
            Robolectric.setupService(PushService.class).onMessageReceived(push("6", "Your bonus"));
            assertEquals(1, run.locator().getMessages().pendingMessages.size());
            assertTrue(run.until(() -> run.find(CasualLobbyFragment.class) != null, 30));
            ViewGroup messages = (ViewGroup) run.find(AppMessageFragment.class).requireView();
            assertTrue(run.until(() -> messages.getChildCount() == 1, 5));
            View shown = messages.getChildAt(0);
            assertEquals("Your bonus", ((TextView) shown.findViewById(R.id.app_message_text)).getText().toString());
            shown.findViewById(R.id.app_message_action).performClick();
            assertTrue(run.until(() -> run.server.portal.asked.contains("np_market?items=%7B%22productList%22%3A%20%5B%5D%7D"), 10));
            assertEquals(0, messages.getChildCount());
        }
    }
}
