package start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * The host as Android is: a broadcast queued for a receiver that unregistered itself before it ran
 * is dropped (Robolectric would still deliver it, and app.notify.OneShotReceiver's second
 * unregister would throw). Named in robolectric.properties.
 */
@Implements(BroadcastReceiver.class)
public class DroppedBroadcasts extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver self;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper wrapper : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == self) {
                super.onReceive(context, intent, abort);
                return;
            }
        }
    }
}
