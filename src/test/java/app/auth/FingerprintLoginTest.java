/*
 * Checks fingerprint login under Robolectric against the local game server that AuthScreens
 * starts. The first two tests commit a saved fingerprint pair to the guest settings, open the
 * login screen and tap its fingerprint button. They then drive the androidx biometric prompt by
 * calling its view model through reflection, which is how the prompt itself reports a sensor
 * result. The third test instead runs LobbyRun up to the lobby, accepts the enable-fingerprint
 * offer and reads the saved pair back from the settings. Each test closes its server by
 * try-with-resources.
 */
package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;
import app.auth.register.LoginFragment;
import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;
import app.session2.Session.ConnectionState;
import com.gardeza.zalnovio.net.R;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import app.auth.dialogs.EnableBiometricDialog;
import app.lobby.LobbyRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in by fingerprint: the saved fingerprint credentials (k.cr_bl/k.cr_bp) fill the login once the prompt succeeds. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
    @Test
    public void fingerprintLogsInWithTheSavedCredentialsAsAFingerprintLogin() throws Exception {
        // commit writes synchronously, so the pair is stored before AuthScreens starts the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit()
                .putString("k.cr_bl", "player1").putString("k.cr_bp", "secret12").commit();
        try (AuthScreens auth = new AuthScreens(true)) {
            // The server account matches the saved pair, so the login sent after a successful
            // prompt is accepted.
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            auth.screen(LoginFragment.class);
            auth.click(R.id.loading_login_fill_biometric);
            idleUntil(() -> true);
            // The sensor accepts the finger: the prompt's view model gets the result, as the library's own prompt sets it.
            Class<?> model = Class.forName("androidx.biometric.BiometricViewModel");
            // A null crypto object with the BIOMETRIC result type describes a plain finger match
            // that has no key attached.
            Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                    .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            Method set = model.getDeclaredMethod("setAuthenticationResult", BiometricPrompt.AuthenticationResult.class);
            set.setAccessible(true);
            // ViewModelProvider keyed on the activity returns the activity-scoped instance, which
            // is the one the prompt reads its result from.
            set.invoke(new ViewModelProvider(auth.activity).get(model.asSubclass(androidx.lifecycle.ViewModel.class)),
                    result.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
            // idleUntil advances the main looper 50 ms per round, for at most 300 rounds, until
            // the activity finishes after a login; it returns quietly on timeout, so the asserts
            // below are what fail.
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            // clients.get(0) is the only connection this test makes, and its user is the account
            // the server logged in.
            assertEquals("player1", auth.server.clients.get(0).user);
            // The source recorded by the auth session tells a fingerprint login apart from one by
            // name and password.
            assertEquals(AuthSession.LoginSource.BIOMETRIC_LOGIN, ServiceLocatorKt.getServiceLocator(auth.activity).getAuthSession().source);
        }
    }

    // The sensor rejects the finger (the prompt stays open), then the user cancels the prompt: the fields stay
    // empty, no login is sent and the login screen stays.
    @Test
    public void aRejectedOrCancelledFingerprintLogsNothingIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit()
                .putString("k.cr_bl", "player1").putString("k.cr_bp", "secret12").commit();
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            LoginFragment login = auth.screen(LoginFragment.class);
            auth.click(R.id.loading_login_fill_biometric);
            idleUntil(() -> true);
            Class<?> model = Class.forName("androidx.biometric.BiometricViewModel");
            Object prompt = new ViewModelProvider(auth.activity).get(model.asSubclass(androidx.lifecycle.ViewModel.class));
            // A pending authentication failure is how the prompt marks a rejected finger while it
            // stays open.
            Method failed = model.getDeclaredMethod("setAuthenticationFailurePending", boolean.class);
            failed.setAccessible(true);
            failed.invoke(prompt, true);
            // BiometricErrorData is also package-private; its constructor takes the error code and
            // the message.
            Constructor<?> error = Class.forName("androidx.biometric.BiometricErrorData").getDeclaredConstructor(int.class, CharSequence.class);
            error.setAccessible(true);
            Method set = model.getDeclaredMethod("setAuthenticationError", error.getDeclaringClass());
            set.setAccessible(true);
            // ERROR_USER_CANCELED means the user dismissed the prompt, so no credentials should be
            // filled in.
            set.invoke(prompt, error.newInstance(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled"));
            long end = System.currentTimeMillis() + 2000;
            // The condition only turns true once 2 s of wall time have passed, which leaves room
            // for any late fill or login to show before the checks run.
            idleUntil(() -> System.currentTimeMillis() > end);
            assertEquals("", login.getLoginInput2().getText().toString());
            assertEquals("", login.getPasswordInput2().getText().toString());
            // A null user means no login request reached the server on this connection.
            assertNull(auth.server.clients.get(0).user);
            assertFalse(auth.activity.isFinishing());
            // assertSame proves the login fragment shown is still the same instance, so no
            // navigation took place.
            assertSame(login, auth.screen(LoginFragment.class));
        }
    }

    // After a login with name and password the lobby offers fingerprint login once (the device has a sensor, none is
    // saved); its OK makes the login's credentials the fingerprint ones and closes the offer.
    @Test
    public void theLobbyOffersFingerprintLoginAndOkTurnsItOn() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            assertTrue(run.launchToLobby());
            assertTrue(run.until(() -> run.find(EnableBiometricDialog.class) != null, 5));
            run.activity.findViewById(R.id.enable_biometric_ok).performClick();
            assertTrue(run.until(() -> run.find(EnableBiometricDialog.class) == null, 5));
            // The OK copies the name and password of the lobby login into the fingerprint keys.
            assertEquals("lobbyist", run.settings.getString("k.cr_bl", null));
            assertEquals("secret1", run.settings.getString("k.cr_bp", null));
        }
    }
}
