package com.gardeza.zalnovio.net.main;

import kotlin.jvm.internal.Intrinsics;

import app.core.MainActivity;
import game.rematch.TrackerBase;
import client.online.backgammon.app.main.MainFragment;
import app.splash.handlers.SplashFragment;

import x.m.b.q;

public final class BgMainActivity extends TrackerBase {
    @Override
    public void showMain() {
        // Puts a new MainFragment into the activity content view. The screen is then recorded as
        // MAIN.
        q fragmentManager = k();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        x.m.b.a transaction = new x.m.b.a(fragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        // 16908290 is android.R.id.content
        transaction.g(16908290, new MainFragment(), (String) null);
        transaction.e();
        setScreen(MainActivity.Screen.MAIN);
    }

    @Override
    public void showSplash() {
        // Puts a new SplashFragment into the content view. The screen is recorded as SPLASH after
        // the transaction.
        q fragmentManager = k();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        x.m.b.a transaction = new x.m.b.a(fragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        transaction.g(16908290, new SplashFragment(), (String) null);
        transaction.j();
        setScreen(MainActivity.Screen.SPLASH);
    }
}
