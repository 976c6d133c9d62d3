package app.auth.social;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.gardeza.zalnovio.net.R;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import app.core.AppContext;
import app.core2.AuthSession;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.network.command.fixed.VkAuthErrorCommand;
import app.session2.CommandBus;
import app.client.util.android.ResourcesExtKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * VK login button. It reuses a saved VK token when one exists. Otherwise it starts authorization
 * in the VK app or a web view, and both report back under request code 282.
 */
public final class VkAuthHandler implements AuthButtonHandler {

    public final VkLoginCallback callback;
    public final AppContext activity;

    public LoadingButton loginButton;

    public VkAuthHandler(AppContext activity){
        this.activity = activity;
        accountManager = ServiceLocatorKt.getServiceLocator(activity).getAuthSession();
        eventChannel = ServiceLocatorKt.getServiceLocator(activity).getCommandBus();

        // Built after eventChannel and accountManager are assigned, since the callback reads both
        // through its owner.
        callback = new VkLoginCallback(this);
    }


    public final CommandBus eventChannel;
    public final AuthSession accountManager;


    /**
     * a(errorCode) queues the failure message and hides loading, without using errorCode. b(token)
     * opens the session with token.d.
     */
    public static final class VkLoginCallback implements e.c.a.a.r.b {
        public final VkAuthHandler owner;

        @Override
        public void a(int errorCode) {
            Resources res = owner.activity.getResources();
            ResourcesExtKt.stringResources(res);
            String err = res.getString(R.string.loading_vk_auth_fail);
            owner.eventChannel.queueCommand(new VkAuthErrorCommand(err));
            LoadingButton button = owner.loginButton;
            if (button != null) {
                LoadingButton.hideLoading$default(button, null, 1);
            }
        }

        @Override
        public void b(e.c.a.a.r.a token) {
            // Only the access token is passed. The email argument is left at its default.
            AuthSession.setSession$default(owner.accountManager, AuthSession.LoginSource.VK, token.d, null, 4, null);
            ServiceLocatorKt.getServiceLocator(owner.activity).getSessionService().refreshSession();
        }

        VkLoginCallback(VkAuthHandler handler) {
            owner = handler;
        }
    }


    // стандартный метод активитёвый
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        e.c.a.a.r.b callback = this.callback;
        e.c.a.a.g vk = e.c.a.a.b.a_4;
        e.c.a.a.r.c authManager = e.c.a.a.b.c;
        // An unset authorization manager throws here for every request code, not only 282.
        if (authManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authManager");
            throw null;
        }
        else {
            boolean handled = false;
            // 282 is the request code of both VK authorization screens
            if (requestCode == 282) {
                e.c.a.a.r.e_2 vkAuthResult = null;
                // A null intent counts as failure with code 1.
                if (data == null) {
                    callback.a(1);
                } else {
                    Map tokenData;
                    // Token data has two possible shapes: a JSON string under "extra-token-data",
                    // or every extra converted with String.valueOf. For example, an int extra 42
                    // becomes "42".
                    if (data.hasExtra("extra-token-data")) {
                        String json = data.getStringExtra("extra-token-data");
                        tokenData = e.c.a.a.y.d.a(json);
                    } else if (data.getExtras() == null) {
                        tokenData = null;
                    } else {
                        HashMap<String, String> result = new HashMap<>();
                        Bundle extras = data.getExtras();
                        for (String key : extras.keySet()) {
                            Bundle values = data.getExtras();
                            result.put(key, String.valueOf(values.get(key)));
                        }
                        tokenData = result;
                    }

                    // An "error" key, or a token that fails to build, leaves vkAuthResult null.
                    // The next check reports that as failure.
                    if (tokenData != null && tokenData.get("error") == null) {
                        try {
                            vkAuthResult = new e.c.a.a.r.e_2(new e.c.a.a.r.a(tokenData), 0, 2);
                        } catch (Exception exception) {
                            vkAuthResult = null;
                        }
                    }

                    // Success needs result code -1, a parsed token and b equal to 0. Every other
                    // combination calls a(1).
                    if (resultCode != -1 || vkAuthResult == null) {
                        callback.a(1);
                    } else if (vkAuthResult.b != 0) {
                        callback.a(1);
                    } else {
                        e.c.a.a.r.a token = vkAuthResult.a;
                        e.c.a.a.l storage = authManager.a_4;
                        // Each field is stored under its own key. Booleans become "1" or "0", and
                        // numbers their decimal text. For example, j_3 true is stored as "1".
                        Map<String, String> tokenValues = new HashMap<>();
                        tokenValues.put("access_token", token.d);
                        tokenValues.put("secret", token.e);
                        tokenValues.put("https_required", token.j_3 ? "1" : "0");
                        tokenValues.put("created", String.valueOf(token.f));
                        tokenValues.put("expires_in", String.valueOf(token.k));
                        tokenValues.put("user_id", String.valueOf(token.c));
                        tokenValues.put("email", token.g_3);
                        tokenValues.put("phone", token.h);
                        tokenValues.put("phone_access_key", token.i);

                        for (Map.Entry<String, String> entry : tokenValues.entrySet()) {
                            storage.b(entry.getKey(), entry.getValue());
                        }

                        e.c.a.a.h apiManager = e.c.a.a.b.b;
                        if (apiManager == null) {
                            // Like authManager, a missing apiManager throws instead of reporting
                            // failure.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiManager");
                            throw null;
                        }
                        e.c.a.a.r.a credentials = vkAuthResult.a;
                        // The API manager receives the new token and secret before the callback
                        // opens the app session.
                        apiManager.a(credentials.d, credentials.e);
                        callback.b(vkAuthResult.a);
                    }
                }

                // Any result with code 282 counts as handled, whether it succeeded or failed.
                handled = true;
            }

            // The visitor stats request goes to an executor. It is sent only for handled results
            // and only when e.c.a.a.b.c() is true.
            if (handled && e.c.a.a.b.c()) {
                e.c.a.a.w.a request = new e.c.a.a.w.a("stats.trackVisitor");
                e.c.a.a.o executors = e.c.a.a.o.d;
                ((ExecutorService) e.c.a.a.o.c.getValue()).submit(new e.c.a.a.a(request, null));
            }

            return handled;
        }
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


    @Override
    public void addButton(ViewGroup viewGroup) {
        // The reference is stored after the view is added. The click action and stopLoading both
        // read loginButton.
        LoadingButton button = (LoadingButton) ViewExtensionsKt.inflateChild(viewGroup, R.layout.auth_button_vk);
        button.setOnClickListener(new VkClickListener(new OnAuthVkClick(this)));
        viewGroup.addView(button);
        loginButton = button;
    }

    /**
     * Click action. It shows loading, then reuses a saved token or starts VK authorization. The
     * handler passed to super is read back through g_3.
     */
    private final class OnAuthVkClick extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {


        @Override
        public Object invoke() {
            VkAuthHandler handler = (VkAuthHandler) this.receiver;
            LoadingButton button = handler.loginButton;
            if (button != null) {
                int loadingState = LoadingButton.STATE_DEFAULT;
                button.showLoading(null);
            }

            e.c.a.a.r.a tokenCompanion = e.c.a.a.r.a.b;
            e.c.a.a.n keyValueStorage = new e.c.a.a.n(handler.activity, null, 2);
            String token;
            e.c.a.a.r.a savedToken = e.c.a.a.r.a.a(keyValueStorage);

            // The saved-token path opens the session immediately, with no VK screen.
            if (savedToken != null && (token = savedToken.d) != null) {
                AuthSession.setSession$default(handler.accountManager, AuthSession.LoginSource.VK, token, null, 4, null);

                ServiceLocatorKt.getServiceLocator(handler.activity).getSessionService().refreshSession();
            } else {
                AppContext activity = handler.activity;
                e.c.a.a.r.f_2[] scopes = new e.c.a.a.r.f_2[]{e.c.a.a.r.f_2.WALL, e.c.a.a.r.f_2.PHOTOS, e.c.a.a.r.f_2.OFFLINE};
                ArrayList scopeList = new ArrayList<>(kotlin.collections.ArraysKt.asList(scopes));
                e.c.a.a.g vk = e.c.a.a.b.a_4;
                // An unset authorization manager throws before anything is launched.
                if (e.c.a.a.b.c == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authManager");
                    throw null;
                }
                else {
                    int appId = e.c.a.a.b.a(activity);
                    String redirectUrl = "https://oauth.vk.com/blank.html";
                    // An app id of 0 aborts the click with IllegalStateException.
                    if (appId == 0) {
                        throw new IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token");
                    } else {
                        // Duplicates collapse in this set, and its iteration order fixes the order
                        // of scopes sent below.
                        HashSet<e.c.a.a.r.f_2> filteredScope = new HashSet<>(scopeList);
                        boolean haveVkApp = false;

                        // Any failure in the package lookup counts as the VK app being absent.
                        try {
                            activity.getPackageManager().getPackageInfo("com.vkontakte.android", 1);
                            haveVkApp = true;
                        } catch (Throwable t) {
                        }

                        if (haveVkApp) {
                            // the installed VK app handles the authorization when it offers the SDK action
                            boolean canAuthInApp = false;
                            PackageManager packageManager = activity.getPackageManager();
                            if (packageManager != null) {
                                // Being installed is not enough. The app must also resolve the
                                // SDK_AUTH action, or the web view is used instead.
                                Collection activities = packageManager.queryIntentActivities(new Intent("com.vkontakte.android.action.SDK_AUTH"), 65536);
                                if (activities != null) {
                                    canAuthInApp = !activities.isEmpty();
                                }
                            }

                            if (canAuthInApp) {
                                Intent sdkIntent = new Intent("com.vkontakte.android.action.SDK_AUTH", null);
                                sdkIntent.setPackage("com.vkontakte.android");
                                Bundle sdkParams = new Bundle();
                                sdkParams.putInt("client_id", appId);
                                // revoke is always sent as true, together with the app id,
                                // comma-joined scopes and the blank redirect URL.
                                sdkParams.putBoolean("revoke", true);
                                sdkParams.putString("scope", kotlin.collections.CollectionsKt.joinToString(filteredScope, ",", "", "", -1, "...", null));
                                sdkParams.putString("redirect_url", redirectUrl);
                                sdkIntent.putExtras(sdkParams);
                                // The early return keeps the web view from starting as well. This
                                // path and the web path both use 282, which onActivityResult
                                // matches.
                                activity.startActivityForResult(sdkIntent, 282);
                                return kotlin.Unit.INSTANCE;
                            }
                        }

                        // The web fallback sends scope enum names as a string list, not as a
                        // joined string.
                        Intent intent = new Intent(activity, VKWebViewAuthActivity.class);
                        Bundle params = new Bundle();
                        params.putInt("vk_app_id", appId);
                        ArrayList<String> scopeNames = new ArrayList<>(e.b.b.a.a.j(filteredScope, 10));
                        for (e.c.a.a.r.f_2 scope : filteredScope) {
                            scopeNames.add(scope.name());
                        }
                        params.putStringArrayList("vk_app_scope", new ArrayList<>(scopeNames));
                        params.putString("vk_app_redirect_url", redirectUrl);
                        Intent authIntent = intent.putExtra("vk_auth_params", params);
                        activity.startActivityForResult(authIntent, 282);
                    }
                }
            }

            return kotlin.Unit.INSTANCE;
        }

        OnAuthVkClick(VkAuthHandler handler) {
            super(0, handler, VkAuthHandler.class, "onAuthVkClick", "onAuthVkClick()V", 0);
        }
    }

}
