/*
 * Adds a VK sign-in button and turns a VK login into an app session. A click shows the button's
 * loading state. It then either restores a token saved in VK's preferences storage or starts
 * VK.login with wall, photos and offline scopes. The login screen's result must be passed to
 * onActivityResult, which lets the VK SDK call VkLoginCallback. A token sets the session with
 * source VK and calls login; a failure queues an error command and clears the loading state.
 * loginButton is shared by the click, failure and stopLoading paths, and it is null until
 * addButton runs.
 */
package app.auth.social;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.gardeza.zalnovio.net.R;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKPreferencesKeyValueStorage;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import app.core.AppContext;
import app.core2.AuthSession;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.network.command.fixed.VkAuthErrorCommand;
import app.session2.CommandBus;
import app.anim.config.ResourceContextsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class VkAuthHandler implements AuthButtonHandler {

    public final VkLoginCallback callback;
    /**
     * Used for resources, the service locator, the VK token storage and launching the login
     * screen.
     */
    public final AppContext activity;

    public LoadingButton loginButton;

    public VkAuthHandler(AppContext activity){
        this.activity = activity;
        accountManager = ServiceLocatorKt.getServiceLocator(activity).getAuthSession();
        eventChannel = ServiceLocatorKt.getServiceLocator(activity).getCommandBus();

        // Kept in a field so every onActivityResult hands the same callback to the VK SDK.
        callback = new VkLoginCallback(this);
    }


    public final CommandBus eventChannel;
    public final AuthSession accountManager;


    /**
     * onLoginFailed(errorCode) queues the failure message and hides loading, without using
     * errorCode. onLogin(token) opens the session with the token's access token.
     */
    public static final class VkLoginCallback implements VKAuthCallback {
        public final VkAuthHandler owner;

        @Override
        public void onLoginFailed(int errorCode) {
            Resources res = owner.activity.getResources();
            ResourceContextsKt.stringResources(res);
            String err = res.getString(R.string.loading_vk_auth_fail);
            owner.eventChannel.queueCommand(new VkAuthErrorCommand(err));
            // Same effect as stopLoading, done inline; it is skipped while no button has been
            // added.
            LoadingButton button = owner.loginButton;
            if (button != null) {
                button.enableWhenHidden(null);
            }
        }

        @Override
        public void onLogin(VKAccessToken token) {
            // The session gets no email here, unlike the Facebook path, which fetches one first.
            AuthSession.setSession$default(owner.accountManager, AuthSession.LoginSource.VK, token.getAccessToken(), null, 4, null);
            ServiceLocatorKt.getServiceLocator(owner.activity).getSession().login();
        }

        VkLoginCallback(VkAuthHandler handler) {
            owner = handler;
        }
    }


    // стандартный метод активитёвый
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        // Hands the result and the stored callback to the VK SDK and returns its boolean
        // unchanged.
        return VK.onActivityResult(requestCode, resultCode, data, this.callback);
    }

    @Override
    public void stopLoading(){
        // The null check makes this a no-op before addButton runs.
        if (loginButton != null)
            loginButton.enableWhenHidden(null);
    }


    @Override
    public void refresh() {
    }


    @Override
    public void addButton(ViewGroup viewGroup) {
        // The cast requires the auth_button_vk layout root to be a LoadingButton; here the field
        // is set after addView, and a second call replaces it.
        LoadingButton button = (LoadingButton) ViewExtensionsKt.inflateChild(viewGroup, R.layout.auth_button_vk);
        button.setOnClickListener(new VkClickListener(new OnAuthVkClick(this)));
        viewGroup.addView(button);
        loginButton = button;
    }

    private final class OnAuthVkClick extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {


        @Override
        public Object invoke() {
            VkAuthHandler handler = (VkAuthHandler) this.receiver;
            LoadingButton button = handler.loginButton;
            if (button != null) {
                int loadingState = LoadingButton.defaultState;
                button.showLoading(null);
            }

            VKPreferencesKeyValueStorage keyValueStorage = new VKPreferencesKeyValueStorage(handler.activity);
            String token;
            VKAccessToken savedToken = VKAccessToken.restore(keyValueStorage);

            // A saved token whose access token string is null is treated like no saved token, so
            // the login screen opens.
            if (savedToken != null && (token = savedToken.getAccessToken()) != null) {
                AuthSession.setSession$default(handler.accountManager, AuthSession.LoginSource.VK, token, null, 4, null);

                ServiceLocatorKt.getServiceLocator(handler.activity).getSession().login();
            } else {
                AppContext activity = handler.activity;
                // Offline access is requested alongside wall and photos; the scopes are copied
                // into an ArrayList before VK.login.
                VKScope[] scopes = new VKScope[]{VKScope.WALL, VKScope.PHOTOS, VKScope.OFFLINE};
                ArrayList scopeList = new ArrayList<>(kotlin.collections.ArraysKt.asList(scopes));
                VK.login(activity, scopeList);
            }

            return kotlin.Unit.INSTANCE;
        }

        OnAuthVkClick(VkAuthHandler handler) {
            // Binds this function object to the handler with zero arguments; invoke() reads the
            // handler back from receiver.
            super(0, handler, VkAuthHandler.class, "onAuthVkClick", "onAuthVkClick()V", 0);
        }
    }

}
