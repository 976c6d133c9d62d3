/*
 * Switches the activity's whole content area between the main screen and the splash screen. Each
 * switch records the new screen with setScreen, so the base class knows which one is showing.
 */
package com.gardeza.zalnovio.net.main;

import kotlin.jvm.internal.Intrinsics;

import app.core.MainActivity;
import game.rematch.TrackerBase;
import app.logout.MainFragment;
import app.splash.handlers.SplashFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class BgMainActivity extends TrackerBase {
    @Override
    public void showMain() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        // 16908290 is android.R.id.content
        transaction.replace(16908290, new MainFragment(), (String) null);
        // commitAllowingStateLoss lets the switch to main go ahead even after the activity state
        // is saved, though the change can be lost on restore. The splash switch uses plain commit,
        // which throws in that state.
        transaction.commitAllowingStateLoss();
        // The screen is recorded as soon as the commit is scheduled, before the fragment is
        // actually attached.
        setScreen(MainActivity.Screen.MAIN);
    }

    @Override
    public void showSplash() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        transaction.replace(16908290, new SplashFragment(), (String) null);
        transaction.commit();
        setScreen(MainActivity.Screen.SPLASH);
    }
}
