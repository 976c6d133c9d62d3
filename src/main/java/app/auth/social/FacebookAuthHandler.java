/*
 * Adds a Facebook sign-in button and turns a Facebook login into an app session. A click shows the
 * button's loading state. It then either reuses the SDK's current access token or starts the
 * Facebook login screen. That screen's result must be passed to onActivityResult, which hands it
 * to the callback manager and so to FacebookCallback. On success a Graph me request fetches the
 * email, and FacebookMeCallback sets the session and calls login. On cancel or error a failure
 * command is queued and loading stops. The button reference is shared by the click, failure and
 * stopLoading paths, and it stays null until addButton runs.
 */
package app.auth.social;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.gardeza.zalnovio.net.R;

import app.core.AppContext;
import app.core2.AuthSession;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.network.command.fixed.FacebookAuthErrorCommand;
import app.session2.CommandBus;
import app.anim.config.ResourceContextsKt;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookAuthHandler implements AuthButtonHandler {

    /**
     * Used for SDK setup, resources, the service locator and starting login; FacebookMeCallback
     * reaches it through owner.owner.
     */
    public final AppContext activity;
    public final FacebookCallback callback;
    /**
     * Registered with LoginManager in the constructor; onActivityResult must go through this same
     * instance for FacebookCallback to fire.
     */
    public CallbackManager callbackManager;

    /**
     * Null until addButton runs; a second addButton call replaces it, so only the latest button is
     * shown loading or restored.
     */
    public LoadingButton loginButton;

    public FacebookAuthHandler(AppContext activity) {
        this.activity = activity;
        // SDK setup runs only while the SDK is not initialized, so a second handler built later skips it.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
            AccessToken.refreshCurrentAccessTokenAsync();
        }
        // Session store, written either on click when a token already exists or in
        // FacebookMeCallback after a fresh login.
        accountManager = ServiceLocatorKt.getServiceLocator(activity).getAuthSession();
        ServiceLocatorKt.getServiceLocator(activity).getSession();
        eventChannel = ServiceLocatorKt.getServiceLocator(activity).getCommandBus();

        callback = new FacebookCallback(this);

        callbackManager = CallbackManager.Factory.create();
        // registers the login callback under the login request code
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }


    public final CommandBus eventChannel;
    public final AuthSession accountManager;


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        // Passes the result to the callback manager built in the constructor, which dispatches to
        // FacebookCallback; its boolean is returned unchanged.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void stopLoading(){
        // The null check makes this a no-op when a failure or caller arrives before addButton has
        // run.
        if (loginButton != null)
            loginButton.enableWhenHidden(null);
    }



    @Override
    public void refresh() {
    }


    /**
     * onCancel() and onError() both end in onFailure with the same message. onSuccess() receives
     * the login result and completes the session through a Graph request.
     */
    public static final class FacebookCallback implements com.facebook.FacebookCallback<LoginResult> {
        public final FacebookAuthHandler owner;

        @Override
        public void onCancel() {
            onFailure();
        }

        @Override
        public void onSuccess(LoginResult result) {
            LoginResult loginResult = result;
            AccessToken accessToken = loginResult.getAccessToken();
            FacebookMeCallback meCallback = new FacebookMeCallback(this, loginResult);
            // The me request runs asynchronously and asks only for name and email;
            // FacebookMeCallback keeps loginResult so it can read the token when the response
            // arrives.
            GraphRequest request = GraphRequest.newMeRequest(accessToken, meCallback);
            Bundle parameters = new Bundle();
            parameters.putString("fields", "name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onError(FacebookException error) {
            onFailure();
        }

        public final void onFailure(){
            // Cancel and error both reach here, so the user always sees the same message; the
            // command goes on the bus and then the button leaves its loading state.
            Resources res = owner.activity.getResources();
            ResourceContextsKt.stringResources(res);
            String err = res.getString(R.string.loading_fb_auth_fail);
            owner.eventChannel.queueCommand(new FacebookAuthErrorCommand(err));
            owner.stopLoading();
        }


        FacebookCallback(FacebookAuthHandler handler) {
            owner = handler;
        }
    }


    @Override
    public void addButton(ViewGroup viewGroup) {
        // The cast requires the auth_button_fb layout root to be a LoadingButton; the field is set
        // before addView.
        LoadingButton button = (LoadingButton) ViewExtensionsKt.inflateChild(viewGroup, R.layout.auth_button_fb);
        button.setOnClickListener(new FacebookClickListener(new OnAuthFacebookClick(this)));
        loginButton = button;
        viewGroup.addView(button);
    }

    private static final class OnAuthFacebookClick extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {


        @Override
        public Object invoke() {
            // receiver is the handler given to the constructor, so the click acts on that
            // handler's current button and session store.
            FacebookAuthHandler handler = (FacebookAuthHandler) this.receiver;
            LoadingButton button = handler.loginButton;
            if (button != null) {
                int loadingState = LoadingButton.defaultState;
                button.showLoading(null);
            }
            String token;
            AccessToken currentToken = AccessToken.getCurrentAccessToken();

            // A current token whose token string is null counts as absent and falls through to the
            // login screen.
            if (currentToken == null || (token = currentToken.getToken()) == null) {
                // no usable token: starts the Facebook login screen
                AppContext activity = handler.activity;
                Collection permissions = kotlin.collections.CollectionsKt.listOf(new String[]{"public_profile", "email"});
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            } else {
                // A reused token is stored without an email, unlike the FacebookMeCallback path,
                // which passes the fetched email.
                AuthSession.setSession$default(handler.accountManager, AuthSession.LoginSource.FACEBOOK, token, null, 4, null);

                ServiceLocatorKt.getServiceLocator(handler.activity).getSession().login();
            }

            return kotlin.Unit.INSTANCE;
        }

        OnAuthFacebookClick(FacebookAuthHandler handler) {
            // Binds this function object to the handler with zero arguments; invoke() reads the
            // handler back from receiver.
            super(0, handler, FacebookAuthHandler.class, "onAuthFacebookClick", "onAuthFacebookClick()V", 0);
        }
    }

}
