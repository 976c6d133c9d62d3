package app.auth.social;

import static e.f.i0.d.b.Login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.FacebookActivity;
import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.gardeza.zalnovio.net.R;

import app.core.AppContext;
import app.core2.AuthSession;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.network.command.fixed.FacebookAuthErrorCommand;
import app.session2.CommandBus;
import app.client.util.android.BundleExtKt;
import app.client.util.android.ResourcesExtKt;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook login button. It reuses a current access token when one exists. Otherwise it starts
 * FacebookActivity, and login finishes through FacebookCallback.
 */
public final class FacebookAuthHandler implements AuthButtonHandler {

    public final AppContext activity;
    public final FacebookCallback callback;
    public e.f.e_2 callbackManager;

    public LoadingButton loginButton;

    public FacebookAuthHandler(AppContext activity) {
        this.activity = activity;
        // SDK setup runs only while e.f.m.g() is false, so a second handler built later skips it.
        if (!e.f.m.g()) {
            e.f.m.k(activity.getApplicationContext());
            Date accessTokenDate = e.f.a.f;
            e.f.c.a().b(null);
        }
        // These services are assigned before the callback is built, because FacebookCallback reads
        // eventChannel and accountManager through its owner.
        accountManager = ServiceLocatorKt.getServiceLocator(activity).getAuthSession();
        ServiceLocatorKt.getServiceLocator(activity).prepare();
        eventChannel = ServiceLocatorKt.getServiceLocator(activity).getCommandBus();

        callback = new FacebookCallback(this);

        callbackManager = new e.f.i0.d();
        e.f.j0.v głowneZarządzenieLoginemęDoFacebooka = e.f.j0.v.a();
        // registers the login callback under the login request code
        e.f.e_2 manager = callbackManager;
        // The cast below needs the manager created just above. Any other type is rejected with
        // e.f.i instead of failing with ClassCastException.
        if (!(manager instanceof e.f.i0.d)) {
            throw new e.f.i("Unexpected CallbackManager, please use the provided Factory.");
        }
        e.f.i0.d callbackManagerImpl = (e.f.i0.d) manager;
        int requestCode = Login.b();
        e.f.j0.s loginCallback = new e.f.j0.s(głowneZarządzenieLoginemęDoFacebooka, callback);
        e.f.i0.a0_2.c(loginCallback, "callback");
        // The click path registers a static callback under the same request code. onActivityResult
        // checks this per-instance map first, so this callback takes precedence.
        callbackManagerImpl.b.put(requestCode, loginCallback);
    }


    public final CommandBus eventChannel;
    public final AuthSession accountManager;


    /**
     * Dispatch is by request code. The per-instance map is checked first, then the static map
     * under the class lock. False means neither map holds a callback for requestCode.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        e.f.i0.d.a requestCallback = ((e.f.i0.d) callbackManager).b.get(requestCode);
        boolean handled;
        if (requestCallback != null) {
            handled = requestCallback.a(resultCode, data);
        } else {
            e.f.i0.d.a staticCallback;
            // The click handler writes the static map under this same lock.
            synchronized (e.f.i0.d.class) {
                staticCallback = e.f.i0.d.a.get(requestCode);
            }
            handled = staticCallback != null ? staticCallback.a(resultCode, data) : false;
        }
        return handled;
    }


    @Override
    public void stopLoading(){
        // This does nothing until addButton has created the button.
        if (loginButton != null)
            LoadingButton.hideLoading$default(loginButton, null, 1);
    }



    @Override
    public void refresh() {
    }


    /**
     * a() and c() both end in onFailure with the same message. b() receives the login result and
     * completes the session through a Graph request.
     */
    public static final class FacebookCallback implements e.f.g {
        public final FacebookAuthHandler owner;

        @Override
        public void a() {
            onFailure();
        }

        @Override
        public void b(Object result) {
            e.f.j0.x_2 loginResult = (e.f.j0.x_2) result;
            e.f.a accessToken = loginResult.a;
            FacebookMeCallback meCallback = new FacebookMeCallback(this, loginResult);
            // The "me" request asks only for name and email. The session is set in
            // FacebookMeCallback, not here.
            e.f.r_2 request = new e.f.r_2(accessToken, "me", null, null, new e.f.q(meCallback));
            Bundle parameters = new Bundle();
            BundleExtKt.putString(parameters, "fields", "name,email");
            request.i = parameters;
            request.e();
        }

        @Override
        public void c(e.f.i error) {
            onFailure();
        }

        /**
         * Used by both failure paths. It queues a localized error command, then hides the button's
         * loading state.
         */
        public final void onFailure(){
            Resources res = owner.activity.getResources();
            ResourcesExtKt.stringResources(res);
            String err = res.getString(R.string.loading_fb_auth_fail);
            owner.eventChannel.queueCommand(new FacebookAuthErrorCommand(err));
            owner.stopLoading();
        }


        FacebookCallback(FacebookAuthHandler handler) {
            owner = handler;
        }
    }


    /**
     * The button is kept so the click action and stopLoading can toggle its loading state. A
     * second call replaces the reference with the newer button.
     */
    @Override
    public void addButton(ViewGroup viewGroup) {
        LoadingButton button = (LoadingButton) ViewExtensionsKt.inflateChild(viewGroup, R.layout.auth_button_fb);
        button.setOnClickListener(new FacebookClickListener(new OnAuthFacebookClick(this)));
        loginButton = button;
        viewGroup.addView(button);
    }

    /**
     * Click action. It shows loading, then either reuses the current token or starts the login
     * activity. The handler passed to super is read back through g_3.
     */
    private static final class OnAuthFacebookClick extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {


        @Override
        public Object invoke() {
            FacebookAuthHandler handler = (FacebookAuthHandler) this.receiver;
            LoadingButton button = handler.loginButton;
            if (button != null) {
                int loadingState = LoadingButton.STATE_DEFAULT;
                button.showLoading(null);
            }
            String token;
            e.f.a currentToken = e.f.a.y();

            // A missing token object and a token whose n is null are treated the same.
            if (currentToken == null || (token = currentToken.n) == null) {
                // no usable token: starts the Facebook login screen
                e.f.j0.v manager = e.f.j0.v.a();
                AppContext activity = handler.activity;
                Collection permissions = kotlin.collections.CollectionsKt.listOf(new String[]{"public_profile", "email"});
                // Only read permissions may pass. Any permission accepted by e.f.j0.v.b aborts the
                // click with e.f.i before anything is started.
                for (String permission : (Collection<String>) permissions) {
                    if (e.f.j0.v.b(permission)) {
                        String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission);
                        throw new e.f.i(message);
                    }
                }
                e.f.j0.o loginBehavior = e.f.j0.o.NATIVE_WITH_FALLBACK;
                Set newSet = Collections.unmodifiableSet(new HashSet<>(permissions));
                e.f.j0.c defaultAudience = e.f.j0.c.FRIENDS;
                HashSet<e.f.x_2> loggingBehaviors = e.f.m.a_4;
                e.f.i0.a0_2.e();
                String sdkVersion = e.f.m.c_3;
                // Every click builds a new request carrying a fresh random UUID.
                e.f.j0.p.d request = new e.f.j0.p.d(loginBehavior, newSet, defaultAudience, "rerequest", sdkVersion, UUID.randomUUID().toString());
                request.k = e.f.a.B();

                e.f.i0.a0_2.c(activity, "activity");
                e.f.j0.r_2 loginLogger = e.f.j0.v.a.a(activity);
                if (loginLogger != null) {
                    Bundle logBundle = e.f.j0.r_2.b(request.j);
                    // The extras are best effort. A JSONException drops "6_extras", but the start
                    // event is still logged when e.f.m.a() holds.
                    try {
                        JSONObject loginExtras = new JSONObject();
                        loginExtras.put("login_behavior", request.f.toString());
                        loginExtras.put("request_code", e.f.j0.p.I());
                        loginExtras.put("permissions", TextUtils.join(",", request.g));
                        loginExtras.put("default_audience", request.h.toString());
                        loginExtras.put("isReauthorize", request.k);
                        String facebookVersion = loginLogger.c;
                        if (facebookVersion != null) {
                            loginExtras.put("facebookVersion", facebookVersion);
                        }
                        logBundle.putString("6_extras", loginExtras.toString());
                    } catch (JSONException ignored) {}
                    e.f.g0.t appEventsLogger = loginLogger.a;
                    if (e.f.m.a()) {
                        appEventsLogger.a_4.g("fb_mobile_login_start", null, logBundle);
                    }
                }

                // The static callback is stored only if nothing holds this request code yet, so
                // repeated clicks keep the first one.
                int requestCode = Login.b();
                e.f.j0.u staticCallback = new e.f.j0.u(manager);
                Map<Integer, e.f.i0.d.a> staticCallbacks = e.f.i0.d.a;
                synchronized (e.f.i0.d.class) {
                    e.f.i0.a0_2.c(staticCallback, "callback");
                    if (!e.f.i0.d.a.containsKey(requestCode)) {
                        e.f.i0.d.a.put(requestCode, staticCallback);
                    }
                }

                Intent intent = new Intent();
                HashSet<e.f.x_2> loggingBehaviorsAgain = e.f.m.a_4;
                e.f.i0.a0_2.e();
                intent.setClass(e.f.m.i, FacebookActivity.class);
                intent.setAction(request.f.toString());
                Bundle extras = new Bundle();
                extras.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", extras);
                e.f.i0.a0_2.e();
                boolean started = false;
                // Resolving first covers an unregistered FacebookActivity. A failed resolve and
                // ActivityNotFoundException both reach the failure report below.
                if (e.f.m.i.getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        activity.startActivityForResult(intent, e.f.j0.p.I());
                        started = true;
                    } catch (ActivityNotFoundException ignored) {}
                }
                // The failure is passed to manager.c with the request, and the same exception is
                // then thrown to the click caller.
                if (!started) {
                    e.f.i exception = new e.f.i("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    manager.c(activity, e.f.j0.p.e_2.b.ERROR, null, exception, false, request);
                    throw exception;
                }
            } else {
                // With a token already present, the session opens at once without an email
                // argument and without a Graph request.
                AuthSession.setSession$default(handler.accountManager, AuthSession.LoginSource.FACEBOOK, token, null, 4, null);

                ServiceLocatorKt.getServiceLocator(handler.activity).getSessionService().refreshSession();
            }

            return kotlin.Unit.INSTANCE;
        }

        OnAuthFacebookClick(FacebookAuthHandler handler) {
            super(0, handler, FacebookAuthHandler.class, "onAuthFacebookClick", "onAuthFacebookClick()V", 0);
        }
    }

}
