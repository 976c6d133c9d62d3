package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import app.auth.register.ChooseNameFragment;
import app.auth.register.LoginFragment;
import app.auth.social.AuthButtonHandler;
import app.auth.social.FacebookAuthHandler;
import app.auth.social.VkAuthHandler;
import app.session2.Session.ConnectionState;
import com.facebook.FacebookActivity;
import com.gardeza.zalnovio.net.R;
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
            press(auth, type);
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals(account, auth.server.clients.get(0).user);
        }
    }

    /** Taps the sign-in button of that handler on the login screen and answers the SDK's screen. */
    private static void press(AuthScreens auth, Class<? extends AuthButtonHandler> type) throws Exception {
        auth.screen(LoginFragment.class);
        for (AuthButtonHandler handler : auth.activity.authButtonHandlers) {
            if (handler instanceof VkAuthHandler && type == VkAuthHandler.class) {
                ((VkAuthHandler) handler).loginButton.performClick();
            } else if (handler instanceof FacebookAuthHandler && type == FacebookAuthHandler.class) {
                ((FacebookAuthHandler) handler).loginButton.performClick();
            }
        }
        auth.answerSignInScreen();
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

    /** A VK token the server knows no account for: the new user chooses a name (-126), which logs in. */
    @Test
    public void vkTokenWithNoAccountChoosesANameAndLogsIn() throws Exception {
        VKWebViewAuthActivity.grantedToken = "vk-token-2";
        try (AuthScreens auth = new AuthScreens(true)) {
            chooseName(auth, "vknewbie");
            auth.click(R.id.loading_confirm_button);
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals("vknewbie", auth.server.social.accountOfToken.get("vk-token-2"));
        }
    }

    /** A VK sign-in the SDK's screen cancels shows the sign-in failure on the login screen and stays logged out. */
    @Test
    public void cancelledVkSignInShowsItsFailure() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            press(auth, VkAuthHandler.class);
            assertEquals(auth.activity.getString(R.string.loading_vk_auth_fail), auth.message(auth.screen(LoginFragment.class)));
            assertEquals(ConnectionState.CONNECTED, auth.state());
        }
    }

    /** A name another player took after its check: the server refuses it (-126), its text shows and the button comes back. */
    @Test
    public void aNameTakenMeanwhileShowsTheServersTextAndGivesTheButtonBack() throws Exception {
        VKWebViewAuthActivity.grantedToken = "vk-token-3";
        try (AuthScreens auth = new AuthScreens(true)) {
            ChooseNameFragment chooseName = chooseName(auth, "vknewbie");
            auth.server.addAccount("vknewbie", "", "");
            auth.click(R.id.loading_confirm_button);
            assertEquals("This name is taken", auth.message(chooseName));
            idleUntil(() -> chooseName.getConfirmButton().button.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, chooseName.getConfirmButton().button.getVisibility());
            assertNotEquals(ConnectionState.LOGGED_IN, auth.state());
        }
    }

    /** Signs in with VK, whose token the server knows no account for, and types the name on the choose-name screen. */
    private static ChooseNameFragment chooseName(AuthScreens auth, String name) throws Exception {
        press(auth, VkAuthHandler.class);
        ChooseNameFragment chooseName = auth.screen(ChooseNameFragment.class);
        auth.type(R.id.loading_choose_name_input, name);
        idleUntil(() -> chooseName.usernameState.matchesInput);
        return chooseName;
    }
}
