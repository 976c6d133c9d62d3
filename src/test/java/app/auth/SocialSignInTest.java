package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import app.auth.register.LoginFragment;
import app.auth.social.AuthButtonHandler;
import app.auth.social.FacebookAuthHandler;
import app.auth.social.VkAuthHandler;
import app.session2.Session.ConnectionState;
import com.facebook.FacebookActivity;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign in with VK or Facebook on the login screen (the SDK stand-ins' screens hand out the token):
 * the token goes to the server (-127, 127), which knows its account.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @After
    public void takeTheTokensBack() {
        VKWebViewAuthActivity.grantedToken = null;
        FacebookActivity.grantedToken = null;
    }

    private static void signIn(Class<? extends AuthButtonHandler> type, String account, String token) throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount(account, "", account + "@example.com");
            auth.server.social.accountOfToken.put(token, account);
            auth.screen(LoginFragment.class);
            for (AuthButtonHandler handler : auth.activity.authButtonHandlers) {
                if (handler instanceof VkAuthHandler && type == VkAuthHandler.class) {
                    ((VkAuthHandler) handler).loginButton.performClick();
                } else if (handler instanceof FacebookAuthHandler && type == FacebookAuthHandler.class) {
                    ((FacebookAuthHandler) handler).loginButton.performClick();
                }
            }
            auth.answerSignInScreen();
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals(account, auth.server.clients.get(0).user);
        }
    }

    @Test
    public void vkTokenOfAnAccountLogsIn() throws Exception {
        VKWebViewAuthActivity.grantedToken = "vk-token-1";
        signIn(VkAuthHandler.class, "vkplayer", "vk-token-1");
    }

    @Test
    public void facebookTokenOfAnAccountLogsIn() throws Exception {
        FacebookActivity.grantedToken = "fb-token-1";
        signIn(FacebookAuthHandler.class, "fbplayer", "fb-token-1");
    }
}
