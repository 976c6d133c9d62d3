/*
 * Stage step that either completes the stage or, when an update is pending, starts that update and
 * closes the app's activities instead. The stage is completed only in the first branch, so in the
 * update branch it stays unfinished while the activities finish.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.os.Build;

import app.core.BaseApplication;
import app.net.auth.UpdateInfo;
import app.wizard.Stage;

public final class FinishOnDisconnect extends Lambda implements Function1 {

    public final FinishOnDisconnectWaiter owner;

    public FinishOnDisconnect(FinishOnDisconnectWaiter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object stage) {
        Stage job = (Stage)stage;
        GameBaseFragment fragment = owner.owner.this$0;
        UpdateInfo update = fragment.updateInfo;
        // skipReceiver wins over a pending update; either a skip or a null updateInfo lets the
        // stage finish normally.
        if (fragment.skipReceiver || update == null) {
            job.complete();
        } else {
            BaseApplication.launcher.startUpdate(fragment.requireActivity(), update);
            owner.owner.this$0.requireActivity().overridePendingTransition(com.gardeza.zalnovio.net.R.anim.rotate_out,
                    com.gardeza.zalnovio.net.R.anim.rotate_in);
            Activity activity = owner.owner.this$0.requireActivity();
            // finishAffinity needs API 16; older levels finish only the current activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.finishAffinity();
            } else {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
