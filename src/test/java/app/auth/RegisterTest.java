/*
 * Covers registration opened from the login screen's link. It checks the two-step flow that
 * creates and logs in an account, the errors for a taken or malformed name, and the cap on
 * registrations counted under key rca in the guest settings. It also checks the terms link on step
 * two and the multi-account warning. Typing triggers live name and password checks whose results
 * arrive later, so tests wait on the checkState flags before they read the status texts or press
 * next.
 */
package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.auth.flow.AuthNavigator;
import app.auth.register.ForgotPasswordFragment;
import app.auth.register.LoginFragment;
import app.auth.register.RegisterConfirmFragment;
import app.auth.register.RegisterFragment;
import app.session2.Session.ConnectionState;
import com.gardeza.zalnovio.net.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register from the login screen's link: the live name and password checks (55, 56), then step 2 (1). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Waits for the login screen, taps its register link, then waits until the register screen is
     * resumed.
     */
    private static RegisterFragment openRegister(AuthScreens auth) throws Exception {
        auth.screen(LoginFragment.class);
        auth.click(R.id.loading_login_register);
        return auth.screen(RegisterFragment.class);
    }

    @Test
    public void bothStepsRegisterAndLogIn() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            RegisterFragment register = openRegister(auth);
            auth.type(R.id.loading_register_username_input, "newplayer");
            auth.type(R.id.loading_register_password_input, "secret12");
            // Both checked flags must be set; reading the status texts earlier could see them
            // before any reply has arrived.
            idleUntil(() -> register.checkState.usernameChecked && register.checkState.passwordChecked);
            // OK on both lines means the name is free and the password is accepted, so next leads
            // to step two.
            assertEquals(auth.activity.getString(R.string.ok), register.getUsernameStatus().getText().toString());
            assertEquals(auth.activity.getString(R.string.ok), register.getPasswordStatus().getText().toString());
            auth.click(R.id.loading_register_button);
            auth.screen(RegisterConfirmFragment.class);
            auth.type(R.id.loading_confirm_email_input, "new@example.com");
            auth.click(R.id.loading_confirm_button);
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            // The email typed on step two is stored on the new account, which the server keeps
            // under its name.
            assertEquals("new@example.com", auth.server.accounts.get("newplayer").email);
        }
    }

    // A taken name gets its own error; a name of the wrong form, with a good password, the register error.
    @Test
    public void aTakenOrMalformedNameShowsItsErrorAndNextStays() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            RegisterFragment register = openRegister(auth);
            auth.type(R.id.loading_register_username_input, "player1");
            auth.type(R.id.loading_register_password_input, "secret12");
            idleUntil(() -> register.checkState.usernameChecked && register.checkState.passwordChecked);
            // The live check already marks the name as taken; pressing next anyway shows the
            // used-login error as a snackbar.
            assertEquals(auth.activity.getString(R.string.menu_register_nick_taken), register.getUsernameStatus().getText().toString());
            auth.click(R.id.loading_register_button);
            assertEquals(auth.activity.getString(R.string.loading_used_login_error), auth.message(register));
            auth.type(R.id.loading_register_username_input, "bad name!");
            // The wait needs the new name checked and found invalid while the password stays
            // checked, so the next click sees the settled state.
            idleUntil(() -> !register.checkState.usernameValid && register.checkState.usernameChecked
                    && register.checkState.passwordChecked);
            auth.click(R.id.loading_register_button);
            // A malformed name with a good password gives the general register error, not the
            // taken-name one.
            assertEquals(auth.activity.getString(R.string.loading_register_error), auth.message(register));
        }
    }

    @Test
    public void theRegisterLinkStaysClosedAfterFiveRegistrations() throws Exception {
        // rca at 5 is committed before the activity opens, so the register link refuses on its
        // first tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putInt("rca", 5).commit();
        try (AuthScreens auth = new AuthScreens(true)) {
            LoginFragment login = auth.screen(LoginFragment.class);
            auth.click(R.id.loading_login_register);
            assertEquals(auth.activity.getString(R.string.register_max_registrations), auth.message(login));
            // The navigator stays in its LOGIN state, which shows the register screen never
            // opened.
            assertEquals(AuthNavigator.AuthState.LOGIN, auth.activity.getAuthNavigator().stateLiveData.getValue());
        }
    }

    /** Step 2's second link asks the downloads host (TERMS_URL, the stand-in's) for the terms and shows them. */
    @Test
    public void theTermsLinkShowsTheTermsText() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            // The downloads host serves the body stored under "terms", and the dialog must show
            // it.
            auth.server.downloads.documents.put("terms", "Play fair.");
            RegisterFragment register = openRegister(auth);
            auth.type(R.id.loading_register_username_input, "newplayer");
            auth.type(R.id.loading_register_password_input, "secret12");
            idleUntil(() -> register.checkState.usernameChecked && register.checkState.passwordChecked);
            auth.click(R.id.loading_register_button);
            auth.screen(RegisterConfirmFragment.class);
            TextView info = auth.activity.findViewById(R.id.loading_confirm_text2);
            ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.getText().length(), ClickableSpan.class);
            // links[1] is the second clickable span in step two's text; clicking it requests the
            // terms.
            links[1].onClick(info);
            // dialog_text exists only once the terms dialog is shown, so its presence is what the
            // test waits on.
            idleUntil(() -> auth.activity.findViewById(R.id.dialog_text) != null);
            assertEquals("Play fair.", ((TextView) auth.activity.findViewById(R.id.dialog_text)).getText().toString());
            assertEquals(auth.activity.getString(R.string.loading_dialog_popup_terms_and_conditions_title),
                    ((TextView) auth.activity.findViewById(R.id.dialog_title)).getText().toString());
        }
    }

    /** After a first login (rca 1) the register screen warns of a second account; its "forgot" opens password recovery. */
    @Test
    public void theMultiAccountWarningShowsOnceLoggedInBeforeAndLeadsToRecovery() throws Exception {
        // rca at 1 stands for an earlier first login, which is what makes the register screen show
        // its warning.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putInt("rca", 1).commit();
        try (AuthScreens auth = new AuthScreens(true)) {
            openRegister(auth);
            // The warning must be resumed before its button is clicked, for the same reason
            // screen() waits for a resumed fragment.
            idleUntil(() -> warning(auth) != null && warning(auth).isResumed());
            auth.click(R.id.warning_button_forgot);
            auth.screen(ForgotPasswordFragment.class);
            // Opening recovery removes the warning, so its tag no longer finds a fragment.
            assertNull(warning(auth));
        }
    }

    /**
     * The warning sits under tag INNER_DIALOG in the same child fragment manager as the
     * INNER_CONTENT screens; the method returns null when no warning is shown.
     */
    private static Fragment warning(AuthScreens auth) {
        return auth.activity.getAuthNavigator().contentFragment.getChildFragmentManager().findFragmentByTag("INNER_DIALOG");
    }
}
