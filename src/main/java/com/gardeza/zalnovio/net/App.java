/*
 * Supplies the hooks a BaseApplication subclass overrides: a fixed default id, a CardRenderer
 * factory, an authorization check that always answers false, a new ServiceLocator for each
 * activity host, and vector drawable support turned on at startup.
 */
package com.gardeza.zalnovio.net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.core2.ActivityHost;
import app.core.BaseApplication;
import app.screen.RecordResultCallback;
import app.portal.ui.PortalServices;
import app.cards.CardRenderer;
import app.flow.ServiceLocator;

import java.lang.ref.WeakReference;


public final class App extends BaseApplication {
    /**
     * getDefaultId returns this value, so changing it changes the default id the base class gets.
     */
    public final int version = 1;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public int getDefaultId() {
        return this.version;
    }

    @Override
    public CardRenderer create(int id) {
        // The id argument is ignored; each call builds a new CardRenderer from this application
        // with 0 as its second argument.
        return new CardRenderer(this, 0);
    }

    @Override
    public void checkAuthorized(Function1 onDoneCallback) {
        Intrinsics.checkNotNullParameter(onDoneCallback, "onDoneCallback");
        ((RecordResultCallback) onDoneCallback).invoke(Boolean.FALSE);
    }

    @Override
    public PortalServices createService(ActivityHost activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each call builds a new ServiceLocator bound to the given activity host.
        return new ServiceLocator(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base startup. It lets AppCompat load vector drawables from resources on
        // older platform versions.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
