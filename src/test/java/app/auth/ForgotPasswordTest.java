/*
 * Drives password recovery, opened from the login screen's link, against the local game server.
 * Each test types an email, submits it and then checks the server's reply text and which screen
 * remains.
 */
package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import app.auth.register.ForgotPasswordFragment;
import app.auth.register.LoginFragment;
import com.gardeza.zalnovio.net.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a password (request 28) from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * screen() only returns once a fragment of the asked type is resumed, so the link is clicked
     * on a live login screen.
     */
    private static ForgotPasswordFragment openForgot(AuthScreens auth) throws Exception {
        auth.screen(LoginFragment.class);
        auth.click(R.id.loading_login_forgot_psw);
        return auth.screen(ForgotPasswordFragment.class);
    }

    @Test
    public void knownEmailGetsTheServersTextAndGoesBackToLogin() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            openForgot(auth);
            auth.type(R.id.loading_forgot_email_input, "player1@example.com");
            auth.click(R.id.loading_forgot_button);
            auth.screen(LoginFragment.class);
            // On success the reply shows as a toast, because the app has already returned to the
            // login screen.
            assertEquals("A new password has been sent to player1@example.com", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unknownEmailShowsTheServersTextAndStays() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            ForgotPasswordFragment forgot = openForgot(auth);
            auth.type(R.id.loading_forgot_email_input, "nobody@example.com");
            auth.click(R.id.loading_forgot_button);
            assertEquals("No account has nobody@example.com", auth.message(forgot));
            // The submit button comes back after the error, so the address can be corrected and
            // sent again.
            idleUntil(() -> forgot.getSubmitButton2().isEnabled());
        }
    }
}
