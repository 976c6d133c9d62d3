/*
 * Auth navigator that, on a default-screen request, can switch to the Google login state and queue
 * a GoogleLoginTransition in place of the parent's default screen. Every case that does not take
 * the Google branch calls super.navigateToDefaultScreen().
 */
package client.game.app.features.google;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Build;

import app.core.AppContext;
import app.core.BaseApplication;
import app.auth.flow.AuthNavigator;
import app.core.BaseApplication.Launcher;

public final class GoogleAuthNavigator extends AuthNavigator {

    /**
     * This flag is set before the transition is queued and is never reset in this class. A
     * navigator instance therefore takes the Google branch at most once.
     */
    public boolean loginStarted;

    public GoogleAuthNavigator(AppContext activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void navigateToDefaultScreen() {
        Launcher launcher = BaseApplication.launcher;

        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The Google login screen is shown once, unless the login screen was requested or the device runs API 15
        if (!activity.getIntent().getBooleanExtra("showL", false) && !this.loginStarted && Build.VERSION.SDK_INT != 15) {
            this.loginStarted = true;
            // The GOOGLE_LOGIN state is published before the transition is queued.
            this.stateLiveData.setValue(AuthNavigator.AuthState.GOOGLE_LOGIN);
            this.navigator.enqueue(new GoogleLoginTransition(this));
        } else {
            super.navigateToDefaultScreen();
        }
    }
}
