/*
 * Hosts the sign-in screen from a fixed layout and root id. On creation it registers a Google
 * sign-in handler built with the web client id string resource, and it supplies a Google navigator
 * for the flow.
 */
package com.gardeza.zalnovio.net.auth;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import app.core.AppContext;
import app.auth.flow.AuthNavigator;
import client.game.app.features.google.GoogleAuthNavigator;
import client.core.app.signin.google.GoogleSignInHandler;

import com.gardeza.zalnovio.net.R;

import java.util.Collection;

public final class AuthActivity extends AppContext {
    public AuthActivity() {
        super(R.layout.pm_activity_auth, R.id.auth_root);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base class has done its own setup before the handler
        // is added to its collection.
        Collection handlers = this.signInHandlers;
        String string = getString(R.string.default_web_client_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_web_client_id)");
        handlers.add(new GoogleSignInHandler(this, string));
    }

    @Override
    public AuthNavigator createNavigator() {
        // Each call builds a new navigator bound to this activity.
        return new GoogleAuthNavigator(this);
    }
}
