package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import app.auth.register.LoginFragment;
import app.auth.social.AuthButtonHandler;
import app.auth.social.VkAuthHandler;
import app.session2.Session.ConnectionState;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in with VK (the SDK stand-in's screen hands out the token): the token goes to the server (-127). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @After
    public void takeTheTokenBack() {
        VKWebViewAuthActivity.grantedToken = null;
    }

    private static void clickVk(AuthScreens auth) throws Exception {
        auth.screen(LoginFragment.class);
        for (AuthButtonHandler handler : auth.activity.authButtonHandlers) {
            if (handler instanceof VkAuthHandler) {
                ((VkAuthHandler) handler).loginButton.performClick();
            }
        }
        auth.answerSignInScreen();
    }

    @Test
    public void vkTokenOfAnAccountLogsIn() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("vkplayer", "", "vkplayer@example.com");
            auth.server.social.accountOfToken.put("vk-token-1", "vkplayer");
            VKWebViewAuthActivity.grantedToken = "vk-token-1";
            clickVk(auth);
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals("vkplayer", auth.server.clients.get(0).user);
        }
    }
}
